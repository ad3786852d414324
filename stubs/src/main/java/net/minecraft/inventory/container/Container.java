// Stand-in for Minecraft's Container: the slots of an open menu, the vanilla click handling, and sending changed slots to the client.
package net.minecraft.inventory.container;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SSetSlotPacket;

public abstract class Container {
    public final List<Slot> field_75151_b = new ArrayList<>();
    public final int field_75152_c;
    private final List<ItemStack> lastSlots = new ArrayList<>();

    protected Container(int containerId) {
        this.field_75152_c = containerId;
    }

    protected Slot func_75146_a(Slot slot) {
        field_75151_b.add(slot);
        lastSlots.add(ItemStack.field_190927_a);
        return slot;
    }

    public abstract ItemStack quickMoveStack(PlayerEntity player, int index);

    public ItemStack clicked(int slotId, int button, ClickType clickType, PlayerEntity player) {
        // An out-of-range slot id does nothing here and gives the empty stack; vanilla treats slot
        // -999 as a click outside the window and drops the carried stack.
        if (slotId < 0 || slotId >= field_75151_b.size()) return ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(slotId);
        PlayerInventory inventory = player.field_71071_by;
        ItemStack carried = inventory.func_70445_o();
        ItemStack stack = slot.func_75211_c();
        if (clickType == ClickType.QUICK_MOVE) {
            // Calls quickMoveStack once; vanilla repeats the call while the slot still holds the
            // same item as the stack it just moved.
            return quickMoveStack(player, slotId);
        } else if (clickType == ClickType.SWAP) {
            ItemStack hotbar = inventory.func_70301_a(button);
            inventory.func_70299_a(button, stack);
            slot.func_75215_d(hotbar);
        } else if (clickType == ClickType.PICKUP_ALL) {
            for (Slot other : field_75151_b) {
                ItemStack found = other.func_75211_c();
                int room = carried.func_77976_d() - carried.func_190916_E();
                if (carried.func_190926_b() || room <= 0) break;
                if (!found.func_190926_b() && func_195929_a(carried, found)) {
                    carried.func_190917_f(other.func_75209_a(room).func_190916_E());
                }
            }
        } else if (stack.func_190926_b()) {
            if (!carried.func_190926_b() && slot.func_75214_a(carried)) {
                slot.func_75215_d(carried.func_77979_a(Math.min(button == 0 ? carried.func_190916_E() : 1, slot.func_75219_a())));
            }
        } else if (carried.func_190926_b()) {
            inventory.func_70437_b(slot.func_75209_a(button == 0 ? stack.func_190916_E() : (stack.func_190916_E() + 1) / 2));
        } else if (func_195929_a(carried, stack)) {
            int limit = Math.min(stack.func_77976_d(), slot.func_75219_a());
            int moved = Math.min(button == 0 ? carried.func_190916_E() : 1, limit - stack.func_190916_E());
            if (moved > 0) {
                stack.func_190917_f(moved);
                carried.func_190918_g(moved);
                slot.func_75218_e();
            }
        } else if (slot.func_75214_a(carried)) {
            slot.func_75215_d(carried);
            inventory.func_70437_b(stack);
        }
        return slot.func_75211_c().func_77946_l();
    }

    /**
     * Moves the stack of one slot into a range through moveItemStackTo; the original stack when
     * anything moved, else the empty stack.
     */
    protected ItemStack moveFromSlot(int index, int startIndex, int endIndex, boolean reverse) {
        Slot slot = field_75151_b.get(index);
        ItemStack stack = slot.func_75211_c();
        ItemStack original = stack.func_77946_l();
        if (stack.func_190926_b() || !moveItemStackTo(stack, startIndex, endIndex, reverse)) return ItemStack.field_190927_a;
        slot.func_75215_d(stack.func_190926_b() ? ItemStack.field_190927_a : stack);
        return original;
    }

    /**
     * Merges the stack into matching stacks of the range, then puts what is left into the first
     * empty slot; ranges are start inclusive and end exclusive.
     */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = reverse ? endIndex - 1 : startIndex; !stack.func_190926_b() && i >= startIndex && i < endIndex; i += reverse ? -1 : 1) {
                Slot slot = field_75151_b.get(i);
                ItemStack existing = slot.func_75211_c();
                if (pass == 0 && !existing.func_190926_b() && stack.func_77985_e() && func_195929_a(stack, existing)) {
                    int room = Math.min(slot.func_75219_a(), stack.func_77976_d()) - existing.func_190916_E();
                    int amount = Math.min(stack.func_190916_E(), room);
                    if (amount > 0) {
                        existing.func_190917_f(amount);
                        stack.func_190918_g(amount);
                        slot.func_75218_e();
                        moved = true;
                    }
                } else if (pass == 1 && existing.func_190926_b() && slot.func_75214_a(stack)) {
                    slot.func_75215_d(stack.func_77979_a(Math.min(stack.func_190916_E(), slot.func_75219_a())));
                    return true;
                }
            }
        }
        return moved;
    }

    public static boolean func_195929_a(ItemStack first, ItemStack second) {
        return first.func_77973_b() == second.func_77973_b() && ItemStack.func_77970_a(first, second);
    }

    /**
     * Sends every slot that changed since the last call to the player's client.
     */
    public void broadcastChanges(ServerPlayerEntity player) {
        // Sends straight to the given player's connection; vanilla's version takes no player and
        // notifies the container's registered listeners instead.
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack current = field_75151_b.get(i).func_75211_c();
            if (!ItemStack.matches(lastSlots.get(i), current)) {
                lastSlots.set(i, current.func_77946_l());
                player.field_71135_a.func_147359_a(new SSetSlotPacket(field_75152_c, i, current));
            }
        }
    }
}
