/*
 * Replaces the PlayerInventory lookups findSlotMatchingItem and findSlotMatchingUnusedItem while
 * the lock policy is active for the owning player. Each scans field_70462_a from index 0 and
 * returns the first unlocked slot that inventoryFreeze$isUnlockedMatch accepts, or -1. The unused
 * variant also rejects candidates reporting func_77951_h, func_77948_v or func_82837_s. When the
 * policy is inactive, both return early and the originals run.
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
public abstract class InventoryItemSearchMixin {
  @Shadow
  @Final
  public NonNullList<ItemStack> field_70462_a;

  @Shadow
  @Final
  public PlayerEntity field_70458_d;

  @Inject(method = "findSlotMatchingItem", at = @At("HEAD"), cancellable = true)
  private void inventoryFreeze$findMatchingUnlockedItem(ItemStack target, CallbackInfoReturnable<Integer> callback) {
    if (!InventoryLockPolicy.isActive(field_70458_d)) {
      return;
    }

    for (int slot = 0; slot < field_70462_a.size(); slot++) {
      ItemStack candidate = field_70462_a.get(slot);
      if (inventoryFreeze$isUnlockedMatch(target, candidate, slot)) {
        callback.setReturnValue(slot);
        return;
      }
    }

    callback.setReturnValue(-1);
  }

  @Inject(method = "findSlotMatchingUnusedItem", at = @At("HEAD"), cancellable = true)
  private void inventoryFreeze$findMatchingUnlockedUnusedItem(ItemStack target, CallbackInfoReturnable<Integer> callback) {
    if (!InventoryLockPolicy.isActive(field_70458_d)) {
      return;
    }

    for (int slot = 0; slot < field_70462_a.size(); slot++) {
      ItemStack candidate = field_70462_a.get(slot);
      // These three extra checks apply after a match, so a matching but rejected stack makes the
      // scan move on to later slots rather than stop.
      if (inventoryFreeze$isUnlockedMatch(target, candidate, slot) && !candidate.func_77951_h() && !candidate.func_77948_v() && !candidate.func_82837_s()) {
        callback.setReturnValue(slot);
        return;
      }
    }

    callback.setReturnValue(-1);
  }

  /**
   * A match needs an unlocked slot, a candidate not reporting func_190926_b, the same func_77973_b
   * by reference, and ItemStack.func_77970_a agreeing on both stacks.
   */
  private boolean inventoryFreeze$isUnlockedMatch(ItemStack target, ItemStack candidate, int slot) {
    return !InventoryLockPolicy.isSlotLocked(field_70458_d, slot)
      && !candidate.func_190926_b()
      && target.func_77973_b() == candidate.func_77973_b()
      && ItemStack.func_77970_a(target, candidate);
  }
}
