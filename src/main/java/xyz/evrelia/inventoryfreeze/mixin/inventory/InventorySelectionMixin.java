package xyz.evrelia.inventoryfreeze.mixin.inventory;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.evrelia.inventoryfreeze.policy.InventoryLockPolicy;

@Mixin(PlayerInventory.class)
public abstract class InventorySelectionMixin {
  @Shadow
  @Final
  public PlayerEntity field_70458_d;

  @Shadow
  public int field_70461_c;

  @Inject(method = "pickSlot", at = @At("HEAD"), cancellable = true)
  private void inventoryFreeze$rejectLockedPick(int sourceSlot, CallbackInfo callback) {
    // Cancelled if either index is locked: the sourceSlot argument or the current field_70461_c
    // value.
    if (InventoryLockPolicy.isSlotLocked(field_70458_d, sourceSlot) || InventoryLockPolicy.isSlotLocked(field_70458_d, field_70461_c)) {
      callback.cancel();
    }
  }
}
