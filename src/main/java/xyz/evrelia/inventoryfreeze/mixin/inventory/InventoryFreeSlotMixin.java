/*
 * Replaces PlayerInventory.getFreeSlot while InventoryLockPolicy.isActive holds for the owning
 * player. It returns the lowest index in field_70462_a that is unlocked and whose stack reports
 * func_190926_b, or -1 when no slot qualifies. When the policy is inactive, the original method
 * runs.
 */
package xyz.evrelia.inventoryfreeze.mixin.inventory;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.evrelia.inventoryfreeze.policy.InventoryLockPolicy;

@Mixin(PlayerInventory.class)
public abstract class InventoryFreeSlotMixin {
  @Shadow
  @Final
  public NonNullList<ItemStack> field_70462_a;

  @Shadow
  @Final
  public PlayerEntity field_70458_d;

  @Inject(method = "getFreeSlot", at = @At("HEAD"), cancellable = true)
  private void inventoryFreeze$findUnlockedFreeSlot(CallbackInfoReturnable<Integer> callback) {
    if (!InventoryLockPolicy.isActive(field_70458_d)) {
      return;
    }

    for (int slot = 0; slot < field_70462_a.size(); slot++) {
      // Locked slots are skipped even when their stack reports func_190926_b, so a locked index is
      // never returned.
      if (!InventoryLockPolicy.isSlotLocked(field_70458_d, slot) && field_70462_a.get(slot).func_190926_b()) {
        callback.setReturnValue(slot);
        return;
      }
    }

    callback.setReturnValue(-1);
  }
}
