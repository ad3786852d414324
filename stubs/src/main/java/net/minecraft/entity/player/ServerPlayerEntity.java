// Stand-in for Minecraft's ServerPlayerEntity: the player on the integrated server, with its connection and game mode.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.command.CommandSource;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.ChestContainer;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayerEntity extends PlayerEntity {
    public ServerPlayNetHandler field_71135_a;
    public final PlayerInteractionManager field_71134_c = new PlayerInteractionManager();
    private long lastActionTime;
    private int containerCounter;

    public ServerPlayerEntity(ServerWorld world, GameProfile gameProfile) {
        super(world, gameProfile);
    }

    @Override
    public boolean func_184812_l_() {
        return field_71134_c.isCreative();
    }

    public void resetLastActionTime() {
        lastActionTime = System.currentTimeMillis();
    }

    public void setGameMode(boolean creative) {
        field_71134_c.setCreative(creative);
        field_71135_a.func_147359_a(client -> client.handleGameMode(creative));
    }

    /**
     * Walking over the items lying in the world: each is picked up as far as the inventory takes it.
     */
    public void pickUpItems() {
        field_70170_p.droppedItems.removeIf(item -> field_71071_by.add(item) && item.func_190926_b());
    }

    public void sendMessage(ITextComponent message) {
        field_71135_a.func_147359_a(client -> client.handleChat(message));
    }

    public CommandSource createCommandSourceStack() {
        return new CommandSource(func_184102_h(), this, func_184102_h().func_184103_al().getPermissionLevel(func_146103_bH()), func_146103_bH().getName());
    }

    /**
     * Opens a chest's menu here and on the client; its slots reach the client with the next broadcast.
     */
    public void openMenu(IInventory chest) {
        int containerId = ++containerCounter;
        field_71070_bA = new ChestContainer(containerId, field_71071_by, chest);
        field_71135_a.func_147359_a(client -> client.handleOpenChest(containerId, chest.func_70302_i_()));
    }

    public void respawn() {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(this));
    }

    /**
     * The stand-in has one dimension, so travelling leaves the player where it is and only tells
     * the game about the change.
     */
    public void changeDimension() {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
    }
}
