// Stand-in for Minecraft's PlayerContainer: the inventory screen's menu in the vanilla slot layout.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.Inventory;
import net.minecraft.item.ItemStack;

public class PlayerContainer extends Container {
    /**
     * Slot 0 is the crafting result and 1-4 the grid, both outside the player's inventory; then
     * armour 5-8 (helmet first), main 9-35, hotbar 36-44 and offhand 45.
     */
    public PlayerContainer(PlayerInventory inventory) {
        super(0);
        func_75146_a(new Slot(new Inventory(1), 0, 154, 28));
        Inventory craftSlots = new Inventory(4);
        for (int i = 0; i < 4; i++) {
            func_75146_a(new Slot(craftSlots, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        }
        for (int i = 0; i < 4; i++) {
            func_75146_a(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        }
        for (int i = 0; i < 27; i++) {
            func_75146_a(new Slot(inventory, 9 + i, 8 + i % 9 * 18, 84 + i / 9 * 18));
        }
        for (int i = 0; i < 9; i++) {
            func_75146_a(new Slot(inventory, i, 8 + i * 18, 142));
        }
        func_75146_a(new Slot(inventory, 40, 77, 62));
    }

    /**
     * Crafting, armour and offhand go to main and hotbar; main goes to the hotbar, the hotbar to main.
     */
    @Override
    public ItemStack quickMoveStack(PlayerEntity player, int index) {
        if (index < 9 || index == 45) return moveFromSlot(index, 9, 45, false);
        return index < 36 ? moveFromSlot(index, 36, 45, false) : moveFromSlot(index, 9, 36, false);
    }
}
