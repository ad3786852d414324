/*
 * Replaces a container's stack-moving routine with one that never puts items into a slot
 * InventoryLockPolicy reports as locked. move first merges the source stack into matching
 * non-empty slots across the index range, then places what is left into the first acceptable empty
 * slot, walking backward when reverse is set. containsLockedSlot lets a caller decide whether this
 * path is needed at all. The source ItemStack is changed in place as items leave it, and both
 * passes stop once it reports func_190926_b.
 */
package xyz.evrelia.inventoryfreeze.inventory.transfer;

import java.util.List;

import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;

import xyz.evrelia.inventoryfreeze.policy.InventoryLockPolicy;

public final class UnlockedSlotTransfer {
  private UnlockedSlotTransfer() {
  }

  /**
   * Scans the half-open range [startIndex, endIndex); an empty range (startIndex >= endIndex)
   * returns false.
   */
  public static boolean containsLockedSlot(List<Slot> slots, int startIndex, int endIndex) {
    for (int index = startIndex; index < endIndex; index++) {
      if (InventoryLockPolicy.isSlotLocked(slots.get(index))) {
        return true;
      }
    }

    return false;
  }

  /**
   * Merging runs before the empty-slot pass, so partial stacks fill up first. The second call sits
   * before "|| moved" so that it still runs when merging already succeeded. The result is true if
   * either pass moved anything.
   */
  public static boolean move(List<Slot> slots, ItemStack source, int startIndex, int endIndex, boolean reverse) {
    boolean moved = mergeWithExistingStacks(slots, source, startIndex, endIndex, reverse);
    return moveToEmptySlot(slots, source, startIndex, endIndex, reverse) || moved;
  }

  private static boolean mergeWithExistingStacks(List<Slot> slots, ItemStack source, int startIndex, int endIndex, boolean reverse) {
    // Unless source reports func_77985_e, this pass is skipped, so such a stack can only go to an
    // empty slot.
    if (!source.func_77985_e()) {
      return false;
    }

    boolean moved = false;
    for (int index = firstIndex(startIndex, endIndex, reverse); !source.func_190926_b() && withinRange(index, startIndex, endIndex, reverse); index += step(reverse)) {
      Slot destination = slots.get(index);
      ItemStack existing = destination.func_75211_c();
      // Empty slots are left to moveToEmptySlot; locked slots and stacks that
      // Container.func_195929_a rejects are passed over.
      if (InventoryLockPolicy.isSlotLocked(destination) || existing.func_190926_b() || !Container.func_195929_a(source, existing)) {
        continue;
      }

      moved |= merge(source, existing, destination);
    }

    return moved;
  }

  private static boolean moveToEmptySlot(List<Slot> slots, ItemStack source, int startIndex, int endIndex, boolean reverse) {
    for (int index = firstIndex(startIndex, endIndex, reverse); !source.func_190926_b() && withinRange(index, startIndex, endIndex, reverse); index += step(reverse)) {
      Slot destination = slots.get(index);
      if (InventoryLockPolicy.isSlotLocked(destination) || !destination.func_75211_c().func_190926_b() || !destination.func_75214_a(source)) {
        continue;
      }

      // With a source func_190916_E of 20 and a slot func_75219_a of 16, transfer is 16.
      int transfer = Math.min(source.func_190916_E(), destination.func_75219_a());
      destination.func_75215_d(source.func_77979_a(transfer));
      destination.func_75218_e();
      // Returns after filling the first empty slot, so any remainder stays in source instead of
      // spreading over several empty slots.
      return true;
    }

    return false;
  }

  /**
   * The cap is the smaller of the slot's func_75219_a and the source's func_77976_d. For example,
   * a cap of 64, 60 existing and 10 in source give a transferable of 4, which leaves source and
   * joins existing. A full slot yields zero or less and moves nothing.
   */
  private static boolean merge(ItemStack source, ItemStack existing, Slot destination) {
    int maximum = Math.min(destination.func_75219_a(), source.func_77976_d());
    int transferable = Math.min(source.func_190916_E(), maximum - existing.func_190916_E());
    if (transferable <= 0) {
      return false;
    }

    source.func_190918_g(transferable);
    existing.func_190917_f(transferable);
    destination.func_75218_e();
    return true;
  }

  /**
   * Reverse starts at endIndex - 1 and walks down while index >= startIndex. Forward starts at
   * startIndex and stops before endIndex, so both cover exactly [startIndex, endIndex).
   */
  private static int firstIndex(int startIndex, int endIndex, boolean reverse) {
    return reverse ? endIndex - 1 : startIndex;
  }

  private static int step(boolean reverse) {
    return reverse ? -1 : 1;
  }

  private static boolean withinRange(int index, int startIndex, int endIndex, boolean reverse) {
    return reverse ? index >= startIndex : index < endIndex;
  }
}
