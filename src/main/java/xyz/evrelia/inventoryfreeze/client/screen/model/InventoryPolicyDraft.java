/*
 * Mutable working copy of an inventory policy. The screen's toggles write into it through save
 * consumers, and toSnapshot turns its current state into an InventoryPolicySnapshot.
 */
package xyz.evrelia.inventoryfreeze.client.screen.model;

import java.util.Set;
import java.util.TreeSet;

import xyz.evrelia.inventoryfreeze.policy.InventoryPolicySnapshot;

public final class InventoryPolicyDraft {

    private boolean enabled;
    private boolean affectCreativePlayers;
    /**
     * Sorted set of locked slot indices owned by the draft. The constructor copies the caller's
     * set into a new TreeSet, so later changes to either set do not reach the other.
     */
    private final Set<Integer> lockedSlots;

    public InventoryPolicyDraft(boolean enabled, boolean affectCreativePlayers, Set<Integer> lockedSlots) {
        this.enabled = enabled;
        this.affectCreativePlayers = affectCreativePlayers;
        this.lockedSlots = new TreeSet<>(lockedSlots);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean affectsCreativePlayers() {
        return affectCreativePlayers;
    }

    public void setAffectCreativePlayers(boolean affectCreativePlayers) {
        this.affectCreativePlayers = affectCreativePlayers;
    }

    public boolean isSlotLocked(int slot) {
        return lockedSlots.contains(slot);
    }

    /**
     * Locking an already locked slot, or unlocking one that is not locked, leaves the set
     * unchanged, so repeated saves have no extra effect.
     */
    public void setSlotLocked(int slot, boolean locked) {
        if (locked) {
            lockedSlots.add(slot);
        } else {
            lockedSlots.remove(slot);
        }
    }

    /**
     * Passes the draft's own set instance; no copy is made here.
     */
    public InventoryPolicySnapshot toSnapshot() {
        return new InventoryPolicySnapshot(enabled, affectCreativePlayers, lockedSlots);
    }
}
