// Stand-in for Minecraft's ChestContainer: a chest's own slots, then the player's main inventory and hotbar.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class ChestContainer extends Container {
    private final int chestSlots;

    public ChestContainer(int containerId, PlayerInventory playerInventory, IInventory chest) {
        super(containerId);
        chestSlots = chest.func_70302_i_();
        for (int i = 0; i < chestSlots; i++) {
            func_75146_a(new Slot(chest, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        }
        int top = 31 + chestSlots / 9 * 18;
        for (int i = 0; i < 27; i++) {
            func_75146_a(new Slot(playerInventory, 9 + i, 8 + i % 9 * 18, top + i / 9 * 18));
        }
        for (int i = 0; i < 9; i++) {
            func_75146_a(new Slot(playerInventory, i, 8 + i * 18, top + 58));
        }
    }

    /**
     * From the chest into the player's slots, last first; from the player into the chest.
     */
    @Override
    public ItemStack quickMoveStack(PlayerEntity player, int index) {
        if (index < chestSlots) return moveFromSlot(index, chestSlots, field_75151_b.size(), true);
        return moveFromSlot(index, 0, chestSlots, false);
    }
}
