/*
 * Replaces PlayerInventory.getSlotWithRemainingSpace while the lock policy is active, choosing a
 * slot an incoming stack can merge into without using locked slots. It tries the field_70461_c
 * slot first, then slot 40, then field_70462_a from index 0, and returns -1 when nothing fits.
 * inventoryFreeze$canMergeInto reads each slot through func_70301_a.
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
public abstract class InventoryStackingMixin {
  @Shadow
  @Final
  public NonNullList<ItemStack> field_70462_a;

  @Shadow
  @Final
  public PlayerEntity field_70458_d;

  @Shadow
  public int field_70461_c;

  @Shadow
  public abstract ItemStack func_70301_a(int slot);

  @Inject(method = "getSlotWithRemainingSpace", at = @At("HEAD"), cancellable = true)
  private void inventoryFreeze$findUnlockedStack(ItemStack incoming, CallbackInfoReturnable<Integer> callback) {
    if (!InventoryLockPolicy.isActive(field_70458_d)) {
      return;
    }

    if (inventoryFreeze$canMergeInto(field_70461_c, incoming)) {
      callback.setReturnValue(field_70461_c);
      return;
    }

    // offhand slot
    if (inventoryFreeze$canMergeInto(40, incoming)) {
      callback.setReturnValue(40);
      return;
    }

    for (int slot = 0; slot < field_70462_a.size(); slot++) {
      if (inventoryFreeze$canMergeInto(slot, incoming)) {
        callback.setReturnValue(slot);
        return;
      }
    }

    callback.setReturnValue(-1);
  }

  /**
   * Besides needing an unlocked slot, a non-func_190926_b stack, the same func_77973_b and
   * func_77970_a agreement, the existing stack must report func_77985_e. Its func_190916_E must
   * also be below both its own func_77976_d and the inventory's func_70297_j_. For example, 63
   * against limits of 64 and 64 qualifies; 64 does not.
   */
  private boolean inventoryFreeze$canMergeInto(int slot, ItemStack incoming) {
    if (InventoryLockPolicy.isSlotLocked(field_70458_d, slot)) {
      return false;
    }

    ItemStack existing = func_70301_a(slot);
    return !existing.func_190926_b()
      && existing.func_77973_b() == incoming.func_77973_b()
      && ItemStack.func_77970_a(existing, incoming)
      && existing.func_77985_e()
      && existing.func_190916_E() < existing.func_77976_d()
      && existing.func_190916_E() < ((PlayerInventory) (Object) this).func_70297_j_();
  }
}
