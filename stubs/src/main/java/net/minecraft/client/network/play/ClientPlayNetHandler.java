// Stand-in for Minecraft's ClientPlayNetHandler: the client end of the connection and the handlers of what the server sends.
package net.minecraft.client.network.play;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.ChestContainer;
import net.minecraft.inventory.container.Container;
import net.minecraft.network.IPacket;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.network.play.server.SSetSlotPacket;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class ClientPlayNetHandler {
    private final Minecraft minecraft;
    private ServerPlayNetHandler serverHandler;

    public ClientPlayNetHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void setServerHandler(ServerPlayNetHandler serverHandler) {
        this.serverHandler = serverHandler;
    }

    public ServerPlayNetHandler getServerHandler() {
        return serverHandler;
    }

    /**
     * The server handles the packet on its own thread.
     */
    public void send(IPacket<ServerPlayNetHandler> packet) {
        // Unlike the game, which encodes the packet and sends it over the network connection, this
        // stub hands the packet object straight to the server's executor.
        ServerPlayNetHandler handler = serverHandler;
        handler.field_147369_b.func_184102_h().execute(() -> packet.func_148833_a(handler));
    }

    /**
     * Container id -2 sets an inventory index; 0 the inventory container; otherwise the open container's slot.
     */
    public void handleContainerSetSlot(SSetSlotPacket packet) {
        ClientPlayerEntity player = minecraft.field_71439_g;
        // The game also treats container id -1 as the stack on the cursor, but this stub has no
        // such case.
        if (packet.getContainerId() == -2) {
            player.field_71071_by.func_70299_a(packet.getSlot(), packet.getItem());
            return;
        }
        Container menu = packet.getContainerId() == player.field_71070_bA.field_75152_c ? player.field_71070_bA
                : packet.getContainerId() == 0 ? player.field_71069_bz : null;
        if (menu != null) menu.field_75151_b.get(packet.getSlot()).func_75215_d(packet.getItem());
    }

    public void handleChat(ITextComponent message) {
        minecraft.addChatMessage(message);
    }

    public void handleSetCarriedItem(int slot) {
        minecraft.field_71439_g.field_71071_by.field_70461_c = slot;
    }

    public void handleGameMode(boolean creative) {
        minecraft.field_71439_g.setCreative(creative);
    }

    public void handleOpenChest(int containerId, int size) {
        ClientPlayerEntity player = minecraft.field_71439_g;
        player.field_71070_bA = new ChestContainer(containerId, player.field_71071_by, new Inventory(size));
        minecraft.func_147108_a(new ContainerScreen<>(player.field_71070_bA, new TranslationTextComponent("container.chest")));
    }
}
