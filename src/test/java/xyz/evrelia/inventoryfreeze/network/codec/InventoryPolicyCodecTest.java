/*
 * Checks that InventoryPolicyCodec carries a policy snapshot through a PacketBuffer and back, and
 * that decode throws IllegalArgumentException on three malformed buffers written by hand.
 */
package xyz.evrelia.inventoryfreeze.network.codec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.TreeSet;

import net.minecraft.network.PacketBuffer;

import org.junit.jupiter.api.Test;

import xyz.evrelia.inventoryfreeze.policy.InventoryPolicySnapshot;

class InventoryPolicyCodecTest {
    @Test
    void policySurvivesTheRoundTrip() {
        PacketBuffer buffer = new PacketBuffer();
        InventoryPolicyCodec.encode(new InventoryPolicySnapshot(true, false, Arrays.asList(40, 0, 17)), buffer);
        // Decode reads a new buffer built from the encoded bytes, not the buffer that was just
        // written to.
        InventoryPolicySnapshot decoded = InventoryPolicyCodec.decode(new PacketBuffer(buffer.toByteArray()));

        assertTrue(decoded.isEnabled());
        assertEquals(false, decoded.affectsCreativePlayers());
        // Equality with a TreeSet compares membership only, so the unsorted input 40, 0, 17 still
        // matches.
        assertEquals(new TreeSet<>(Arrays.asList(0, 17, 40)), decoded.lockedSlots());
    }

    @Test
    void badCountAndBadSlotIndexAreRejected() {
        // Each malformed buffer writes the same two flags and differs only in the values passed to
        // func_150787_b: 42, then -1, then 2, 3 and 41.
        PacketBuffer tooMany = new PacketBuffer().writeBoolean(true).writeBoolean(false).func_150787_b(42);
        assertThrows(IllegalArgumentException.class, () -> InventoryPolicyCodec.decode(tooMany));
        PacketBuffer negative = new PacketBuffer().writeBoolean(true).writeBoolean(false).func_150787_b(-1);
        assertThrows(IllegalArgumentException.class, () -> InventoryPolicyCodec.decode(negative));
        PacketBuffer badSlot = new PacketBuffer().writeBoolean(true).writeBoolean(false).func_150787_b(2).func_150787_b(3).func_150787_b(41);
        assertThrows(IllegalArgumentException.class, () -> InventoryPolicyCodec.decode(badSlot));
    }
}
