// Stand-in for Minecraft's ServerPlayNetHandler: the server end of a player's connection and the handlers of what the client sends.
package net.minecraft.network.play;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.network.IPacket;
import net.minecraft.network.play.client.CCreativeInventoryActionPacket;
import net.minecraft.network.play.client.CPlayerDiggingPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TranslationTextComponent;

public class ServerPlayNetHandler {
    public ServerPlayerEntity field_147369_b;
    private final MinecraftServer server;
    private final ClientPlayNetHandler client;

    public ServerPlayNetHandler(MinecraftServer server, ServerPlayerEntity player, ClientPlayNetHandler client) {
        this.server = server;
        this.field_147369_b = player;
        this.client = client;
    }

    /**
     * The client handles the packet on its own thread.
     */
    public void func_147359_a(IPacket<ClientPlayNetHandler> packet) {
        // The packet object itself reaches the client handler; vanilla encodes packets and sends
        // them through the network connection.
        Minecraft.func_71410_x().execute(() -> packet.func_148833_a(client));
    }

    public void handleSetCreativeModeSlot(CCreativeInventoryActionPacket packet) {
        boolean creative = field_147369_b.field_71134_c.isCreative();
        int slot = packet.func_149627_c();
        // Accepts any index of the inventory menu, slot 0 included, and any count; vanilla takes
        // only slots 1 to 45 and stacks of at most 64, and drops the stack for slot -1.
        if (creative && slot >= 0 && slot < field_147369_b.field_71069_bz.field_75151_b.size()) {
            field_147369_b.field_71069_bz.field_75151_b.get(slot).func_75215_d(packet.getItem());
        }
    }

    public void handlePlayerAction(CPlayerDiggingPacket packet) {
        field_147369_b.resetLastActionTime();
        CPlayerDiggingPacket.Action action = packet.func_180762_c();
        if (action == CPlayerDiggingPacket.Action.SWAP_ITEM_WITH_OFFHAND) {
            field_147369_b.field_71071_by.swapSelectedWithOffhand();
        } else {
            field_147369_b.drop(action == CPlayerDiggingPacket.Action.DROP_ALL_ITEMS);
        }
    }

    public void handleContainerClick(int containerId, int slotId, int button, ClickType clickType) {
        if (field_147369_b.field_71070_bA.field_75152_c == containerId) {
            field_147369_b.field_71070_bA.clicked(slotId, button, clickType, field_147369_b);
        }
    }

    public void handleContainerClose() {
        field_147369_b.field_71070_bA = field_147369_b.field_71069_bz;
    }

    public void handleSetCarriedItem(int slot) {
        field_147369_b.field_71071_by.field_70461_c = slot;
    }

    public void handlePickItem(int slot) {
        field_147369_b.field_71071_by.pickSlot(slot);
        int selected = field_147369_b.field_71071_by.field_70461_c;
        func_147359_a(client -> client.handleSetCarriedItem(selected));
    }

    public void handleUseChest() {
        field_147369_b.openMenu(server.func_241755_D_().chest);
    }

    /**
     * A line starting with / runs as a command of this player; any other line is said to everyone.
     */
    public void handleChat(String message) {
        if (message.startsWith("/")) {
            server.getCommands().performCommand(field_147369_b.createCommandSourceStack(), message.substring(1));
            return;
        }
        TranslationTextComponent said = new TranslationTextComponent("chat.type.text", field_147369_b.func_146103_bH().getName(), message);
        server.func_184103_al().func_181057_v().forEach(player -> player.sendMessage(said));
    }
}
