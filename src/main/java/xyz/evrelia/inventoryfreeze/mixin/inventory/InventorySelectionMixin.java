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

  @Shadow
  public abstract int func_184433_k();

  @Inject(method = "pickSlot", at = @At("HEAD"), cancellable = true)
  private void inventoryFreeze$rejectLockedPick(int sourceSlot, CallbackInfo callback) {
    // Cancelled if any of these indices is locked: the sourceSlot argument, the current field_70461_c
    // value, or the hotbar slot the pick moves into (func_184433_k).
    if (InventoryLockPolicy.isSlotLocked(field_70458_d, sourceSlot) || InventoryLockPolicy.isSlotLocked(field_70458_d, field_70461_c)
        || InventoryLockPolicy.isSlotLocked(field_70458_d, func_184433_k())) {
      callback.cancel();
    }
  }
}
