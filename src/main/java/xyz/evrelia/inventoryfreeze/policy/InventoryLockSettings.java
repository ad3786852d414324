/*
 * Holds the immutable slot-lock rules: whether creative players are affected and which inventory
 * slots are locked. Slot numbers pass through InventorySlots.normalize, so only valid ones are
 * kept.
 */
package xyz.evrelia.inventoryfreeze.policy;

import java.util.Set;

public final class InventoryLockSettings
{
    private final boolean affectCreativePlayers;
    private final Set<Integer> lockedSlots;

    public InventoryLockSettings(boolean affectCreativePlayers, Iterable<? extends Integer> lockedSlots)
    {
        this.affectCreativePlayers = affectCreativePlayers;
        this.lockedSlots = InventorySlots.normalize(lockedSlots);
    }

    public boolean affectsCreativePlayers()
    {
        return affectCreativePlayers;
    }

    public Set<Integer> lockedSlots()
    {
        return lockedSlots;
    }

    public boolean appliesTo(boolean creative)
    {
        // Example: affectCreativePlayers false with a creative player gives false; a player with
        // creative false is covered either way.
        return affectCreativePlayers || !creative;
    }

    public boolean isSlotLockedFor(boolean creative, int slot)
    {
        return appliesTo(creative) && lockedSlots.contains(slot);
    }
}
