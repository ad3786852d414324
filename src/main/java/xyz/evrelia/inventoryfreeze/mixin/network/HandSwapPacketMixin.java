package xyz.evrelia.inventoryfreeze.mixin.network;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.network.play.client.CPlayerDiggingPacket;
import net.minecraft.network.play.server.SSetSlotPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.evrelia.inventoryfreeze.policy.InventoryLockPolicy;

/**
 * Intercepts the vanilla swap-hands action packet to prevent it from exchanging a locked main-hand or
 * offhand slot.
 */
@Mixin(ServerPlayNetHandler.class)
public abstract class HandSwapPacketMixin {

    /**
     * Must match the handler's player field name exactly, because the mixin binds to it by name.
     */
    @Shadow
    public ServerPlayerEntity field_147369_b;

    /**
     * Cancels an offhand swap touching a locked slot before the action is processed, and resends both
     * slots to the client.
     */
    @Inject(
            method = "handlePlayerAction",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/entity/player/ServerPlayerEntity;resetLastActionTime()V",
                    shift = At.Shift.BEFORE),
            cancellable = true)
    private void inventoryFreeze$rejectLockedHandSwap(
            CPlayerDiggingPacket packet, CallbackInfo callback) {
        // Every other player action passes through untouched.
        if (packet.func_180762_c() != CPlayerDiggingPacket.Action.SWAP_ITEM_WITH_OFFHAND) {
            return;
        }

        // The selected hotbar index and slot 40 are the two slots this action exchanges. If either
        // is locked, the whole swap is blocked.
        int selected = field_147369_b.field_71071_by.field_70461_c;
        if (InventoryLockPolicy.isSlotLocked(field_147369_b, selected)
                || InventoryLockPolicy.isSlotLocked(field_147369_b, 40)) {
            // Window id -2 addresses the player's inventory slots directly.
            field_147369_b.field_71135_a.func_147359_a(new SSetSlotPacket(
                    -2, selected, field_147369_b.field_71071_by.func_70301_a(selected)));
            // Both slots are resent because the client has already swapped them locally. Resending
            // only one would leave the other showing the wrong stack.
            field_147369_b.field_71135_a.func_147359_a(new SSetSlotPacket(
                    -2, 40, field_147369_b.field_71071_by.func_70301_a(40)));
            // Cancelling before the injected call also skips resetLastActionTime for this packet.
            callback.cancel();
        }
    }
}
