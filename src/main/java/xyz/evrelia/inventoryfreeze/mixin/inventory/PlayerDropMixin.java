/*
 * Cancels PlayerEntity.drop(boolean) with false when the inventory's field_70461_c index is locked
 * for this player, so the original drop never runs for it. Otherwise the original drop proceeds
 * unchanged.
 */
package xyz.evrelia.inventoryfreeze.mixin.inventory;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.evrelia.inventoryfreeze.policy.InventoryLockPolicy;

@Mixin(PlayerEntity.class)
public abstract class PlayerDropMixin {
  @Shadow
  @Final
  public PlayerInventory field_71071_by;

  @Inject(method = "drop(Z)Z", at = @At("HEAD"), cancellable = true)
  private void inventoryFreeze$rejectLockedDrop(boolean dropEntireStack, CallbackInfoReturnable<Boolean> callback) {
    // dropEntireStack is not consulted, so single-item and whole-stack drops are both blocked.
    if (InventoryLockPolicy.isSlotLocked((PlayerEntity) (Object) this, field_71071_by.field_70461_c)) {
      callback.setReturnValue(false);
    }
  }
}
