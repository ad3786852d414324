/*
 * Turns a policy snapshot into bytes and back. The layout is the enabled flag, the creative flag,
 * a slot count, and then each locked slot index. decode reads the fields in exactly that order and
 * rejects malformed input by throwing.
 */
package xyz.evrelia.inventoryfreeze.network.codec;

import java.util.Set;
import java.util.TreeSet;

import net.minecraft.network.PacketBuffer;

import xyz.evrelia.inventoryfreeze.policy.InventoryPolicySnapshot;
import xyz.evrelia.inventoryfreeze.policy.InventorySlots;

public final class InventoryPolicyCodec {
    private InventoryPolicyCodec() {}

    public static void encode(InventoryPolicySnapshot policy, PacketBuffer buffer) {
        buffer.writeBoolean(policy.isEnabled());
        buffer.writeBoolean(policy.affectsCreativePlayers());
        // The count comes first so that decode knows how many slot entries follow.
        buffer.func_150787_b(policy.lockedSlots().size());
        for (Integer slot : policy.lockedSlots()) {
            buffer.func_150787_b(slot);
        }
    }

    public static InventoryPolicySnapshot decode(PacketBuffer buffer) {
        boolean enabled = buffer.readBoolean();
        boolean affectCreativePlayers = buffer.readBoolean();
        int count = buffer.func_150792_a();
        // The count is checked before the loop, so a bad value such as -1 or COUNT + 1 fails at
        // once instead of driving the reads.
        if (count < 0 || count > InventorySlots.COUNT) {
            throw new IllegalArgumentException("Invalid Inventory Freeze slot count: " + count);
        }

        // A TreeSet keeps the slots sorted and drops repeats, so the entries 3, 3 decode to the
        // set {3}.
        Set<Integer> lockedSlots = new TreeSet<>();
        for (int index = 0; index < count; index++) {
            int slot = buffer.func_150792_a();
            // A single out-of-range index aborts the whole decode, so a snapshot is never partly
            // built.
            if (!InventorySlots.isValid(slot)) {
                throw new IllegalArgumentException("Invalid Inventory Freeze slot index: " + slot);
            }
            lockedSlots.add(slot);
        }

        return new InventoryPolicySnapshot(enabled, affectCreativePlayers, lockedSlots);
    }
}
