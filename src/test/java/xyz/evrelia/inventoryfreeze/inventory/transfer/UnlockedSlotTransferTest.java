/*
 * Checks UnlockedSlotTransfer.move on lists of slots: it tops up stacks only as far as the tighter
 * cap allows, leaves what does not fit in the caller's stack, and with the reverse flag works from
 * the end of the range. Slot lists come from the slots helper, whose inventory returns the given
 * slotLimit from its overridden func_70297_j_. Results are read back through count.
 */
package xyz.evrelia.inventoryfreeze.inventory.transfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

class UnlockedSlotTransferTest {
    private static final Item STONE = new Item("stone", 64);

    private static List<Slot> slots(int slotLimit, int... counts) {
        Inventory inventory = new Inventory(counts.length) {
            @Override
            public int func_70297_j_() {
                return slotLimit;
            }
        };
        List<Slot> slots = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) {
            // A count of 0 puts ItemStack.field_190927_a in the slot instead of a STONE stack, and
            // the second reverse case expects such a slot to read back a count of 0.
            inventory.func_70299_a(i, counts[i] == 0 ? ItemStack.field_190927_a : new ItemStack(STONE, counts[i]));
            slots.add(new Slot(inventory, i, 0, 0));
        }
        return slots;
    }

    private static int count(List<Slot> slots, int index) {
        return slots.get(index).func_75211_c().func_190916_E();
    }

    @Test
    void theSmallerLimitAppliesAndWhatDoesNotFitStaysWithTheCaller() {
        Item pearl = new Item("pearl", 16);
        Inventory chest = new Inventory(1);
        chest.func_70299_a(0, new ItemStack(pearl, 10));
        ItemStack pearls = new ItemStack(pearl, 20);
        // The pearl item is built with 16, so the slot holding 10 takes 6 and 20 - 6 = 14 stay
        // with the caller.
        assertTrue(UnlockedSlotTransfer.move(Collections.singletonList(new Slot(chest, 0, 0, 0)), pearls, 0, 1, false));
        assertEquals(16, chest.func_70301_a(0).func_190916_E());
        assertEquals(14, pearls.func_190916_E());

        List<Slot> slots = slots(16, 10, 0);
        ItemStack stone = new ItemStack(STONE, 30);
        // Here slotLimit 16 is below STONE's 64, so slot 0 takes 6 and slot 1 takes 16, leaving 30
        // - 22 = 8.
        assertTrue(UnlockedSlotTransfer.move(slots, stone, 0, 2, false));
        assertEquals(16, count(slots, 0));
        assertEquals(16, count(slots, 1));
        assertEquals(8, stone.func_190916_E());
    }

    @Test
    void reverseWorksFromTheEndOfTheRange() {
        List<Slot> slots = slots(64, 62, 0, 62);
        ItemStack stone = new ItemStack(STONE, 3);
        // Working from the end, slot 2 takes 2 to reach 64 and slot 0 takes the third; the
        // asserted 64 and 63 account for all 3 stones.
        assertTrue(UnlockedSlotTransfer.move(slots, stone, 0, 3, true));
        assertEquals(63, count(slots, 0));
        assertEquals(64, count(slots, 2));

        slots = slots(64, 0, 0);
        // With both slots empty, reverse order puts all 5 into the last slot, index 1.
        assertTrue(UnlockedSlotTransfer.move(slots, new ItemStack(STONE, 5), 0, 2, true));
        assertEquals(0, count(slots, 0));
        assertEquals(5, count(slots, 1));
    }
}
