// Stand-in for Minecraft's PlayerInventory: main 0-35 (hotbar 0-8), armour 36-39 and offhand 40, with vanilla pickup and search.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class PlayerInventory implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> compartments = Arrays.asList(field_70462_a, field_70460_b, field_184439_c);
    public int field_70461_c;
    public final PlayerEntity field_70458_d;
    private ItemStack carried = ItemStack.field_190927_a;

    public PlayerInventory(PlayerEntity player) {
        this.field_70458_d = player;
    }

    @Override
    public int func_70302_i_() {
        return 41;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        for (NonNullList<ItemStack> compartment : compartments) {
            if (index < compartment.size()) return compartment.get(index);
            index -= compartment.size();
        }
        return ItemStack.field_190927_a;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        for (NonNullList<ItemStack> compartment : compartments) {
            if (index < compartment.size()) {
                compartment.set(index, stack);
                return;
            }
            index -= compartment.size();
        }
    }

    public ItemStack func_70445_o() {
        return carried;
    }

    public void func_70437_b(ItemStack stack) {
        carried = stack;
    }

    /**
     * Picks up as much of the stack as fits, topping up stacks before filling empty slots; true
     * when any of it was taken.
     */
    public boolean add(ItemStack stack) {
        int before = stack.func_190916_E();
        while (!stack.func_190926_b()) {
            int slot = getSlotWithRemainingSpace(stack);
            if (slot == -1) slot = getFreeSlot();
            if (slot == -1) break;
            ItemStack existing = func_70301_a(slot);
            if (existing.func_190926_b()) {
                func_70299_a(slot, stack.func_77979_a(Math.min(stack.func_77976_d(), func_70297_j_())));
            } else {
                int amount = Math.min(stack.func_190916_E(), Math.min(existing.func_77976_d(), func_70297_j_()) - existing.func_190916_E());
                existing.func_190917_f(amount);
                stack.func_190918_g(amount);
            }
        }
        return stack.func_190916_E() < before;
    }

    /**
     * The selected slot, then the offhand, then main from 0: the first stack of the same item with room.
     */
    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpaceForItem(func_70301_a(field_70461_c), stack)) return field_70461_c;
        if (hasRemainingSpaceForItem(func_70301_a(40), stack)) return 40;
        for (int slot = 0; slot < field_70462_a.size(); slot++) {
            if (hasRemainingSpaceForItem(field_70462_a.get(slot), stack)) return slot;
        }
        return -1;
    }

    private boolean hasRemainingSpaceForItem(ItemStack existing, ItemStack stack) {
        return holdsSame(existing, stack) && existing.func_77985_e() && existing.func_190916_E() < Math.min(existing.func_77976_d(), func_70297_j_());
    }

    private static boolean holdsSame(ItemStack candidate, ItemStack stack) {
        return !candidate.func_190926_b() && Container.func_195929_a(candidate, stack);
    }

    public int getFreeSlot() {
        for (int slot = 0; slot < field_70462_a.size(); slot++) {
            if (field_70462_a.get(slot).func_190926_b()) return slot;
        }
        return -1;
    }

    public int findSlotMatchingItem(ItemStack stack) {
        for (int slot = 0; slot < field_70462_a.size(); slot++) {
            ItemStack candidate = field_70462_a.get(slot);
            if (holdsSame(candidate, stack)) return slot;
        }
        return -1;
    }

    /**
     * Like findSlotMatchingItem, but only a stack that is not damaged, enchanted or renamed.
     */
    public int findSlotMatchingUnusedItem(ItemStack stack) {
        for (int slot = 0; slot < field_70462_a.size(); slot++) {
            ItemStack candidate = field_70462_a.get(slot);
            if (holdsSame(candidate, stack) && !candidate.func_77951_h() && !candidate.func_77948_v() && !candidate.func_82837_s()) return slot;
        }
        return -1;
    }

    /**
     * The F key: exchanges the selected hotbar stack with the offhand stack.
     */
    public void swapSelectedWithOffhand() {
        ItemStack offhand = func_70301_a(40);
        func_70299_a(40, func_70301_a(field_70461_c));
        func_70299_a(field_70461_c, offhand);
    }

    /**
     * Selects a suitable hotbar slot and swaps the stack at index into it.
     */
    public void pickSlot(int index) {
        field_70461_c = func_184433_k();
        ItemStack selected = field_70462_a.get(field_70461_c);
        field_70462_a.set(field_70461_c, field_70462_a.get(index));
        field_70462_a.set(index, selected);
    }

    /**
     * The first empty hotbar slot from the selected one on, else the first unenchanted one, else the selected one.
     */
    public int func_184433_k() {
        for (int i = 0; i < 9; i++) {
            int slot = (field_70461_c + i) % 9;
            if (field_70462_a.get(slot).func_190926_b()) return slot;
        }
        for (int i = 0; i < 9; i++) {
            int slot = (field_70461_c + i) % 9;
            if (!field_70462_a.get(slot).func_77948_v()) return slot;
        }
        return field_70461_c;
    }
}
