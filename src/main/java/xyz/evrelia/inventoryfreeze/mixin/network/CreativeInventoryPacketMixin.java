/*
 * Blocks creative-mode slot edits aimed at locked slots. The handler reads the menu slot index
 * from the packet and checks it against the slot list of the player's open container. It asks
 * InventoryLockPolicy whether that Slot is locked. When it is, the player gets the slot's current
 * stack back and the vanilla handler is cancelled.
 */
package xyz.evrelia.inventoryfreeze.mixin.network;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Slot;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.network.play.client.CCreativeInventoryActionPacket;
import net.minecraft.network.play.server.SSetSlotPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.evrelia.inventoryfreeze.policy.InventoryLockPolicy;

/**
 * Rejects creative inventory packets that target locked slots and resends the slot's real content
 * to the client.
 */
@Mixin(ServerPlayNetHandler.class)
public abstract class CreativeInventoryPacketMixin {

    /**
     * The handler's player, shadowed so the injected method can reach the connection and the open
     * container.
     */
    @Shadow
    public ServerPlayerEntity field_147369_b;

    /**
     * Runs before the creative-mode check, ahead of any change to the inventory.
     */
    @Inject(
            method = "handleSetCreativeModeSlot",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/server/management/PlayerInteractionManager;isCreative()Z",
                    shift = At.Shift.BEFORE),
            cancellable = true)
    private void inventoryFreeze$rejectLockedCreativeEdit(
            CCreativeInventoryActionPacket packet, CallbackInfo callback) {
        int menuSlot = packet.func_149627_c();
        // An index outside the list, such as -1 or size(), returns without cancelling, so vanilla
        // handling continues unchanged.
        if (menuSlot < 0 || menuSlot >= field_147369_b.field_71069_bz.field_75151_b.size()) {
            return;
        }

        Slot slot = field_147369_b.field_71069_bz.field_75151_b.get(menuSlot);
        if (InventoryLockPolicy.isSlotLocked(slot)) {
            // Sends the server-side stack under the open container's window id, so the client's
            // copy of the slot goes back to what the server holds.
            field_147369_b.field_71135_a.func_147359_a(new SSetSlotPacket(
                    field_147369_b.field_71069_bz.field_75152_c,
                    menuSlot,
                    slot.func_75211_c()));
            // Cancelling stops vanilla code from ever writing the packet's item into the locked
            // slot.
            callback.cancel();
        }
    }
}
