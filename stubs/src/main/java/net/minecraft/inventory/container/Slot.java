// Stand-in for Minecraft's Slot: one place of a container, backed by one index of an inventory.
package net.minecraft.inventory.container;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class Slot {
    private final int slot;
    public final IInventory field_75224_c;
    public final int field_75223_e;
    public final int field_75221_f;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.slot = index;
        this.field_75223_e = x;
        this.field_75221_f = y;
    }

    public int getSlotIndex() {
        return slot;
    }

    public ItemStack func_75211_c() {
        return field_75224_c.func_70301_a(slot);
    }

    public void func_75215_d(ItemStack stack) {
        field_75224_c.func_70299_a(slot, stack);
        func_75218_e();
    }

    /**
     * Nothing listens for changes here: a server container compares its slots when it broadcasts.
     */
    public void func_75218_e() {
    }

    public boolean func_75214_a(ItemStack stack) {
        return true;
    }

    public int func_75219_a() {
        return field_75224_c.func_70297_j_();
    }

    public ItemStack func_75209_a(int amount) {
        ItemStack removed = func_75211_c().func_77979_a(amount);
        func_75218_e();
        return removed;
    }
}
