/*
 * Bundles the global enabled switch with the lock settings into one value. This value is sent in
 * update packets and applied by the server updater.
 */
package xyz.evrelia.inventoryfreeze.policy;

import java.util.Set;

public final class InventoryPolicySnapshot
{
    private final boolean enabled;
    private final InventoryLockSettings settings;

    public InventoryPolicySnapshot(boolean enabled, boolean affectCreativePlayers, Iterable<? extends Integer> lockedSlots)
    {
        // The raw slot list is normalized by InventoryLockSettings, so out-of-range, null and
        // duplicate entries are dropped here.
        this(enabled, new InventoryLockSettings(affectCreativePlayers, lockedSlots));
    }

    public InventoryPolicySnapshot(boolean enabled, InventoryLockSettings settings)
    {
        this.enabled = enabled;
        this.settings = settings;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public boolean affectsCreativePlayers()
    {
        return settings.affectsCreativePlayers();
    }

    public Set<Integer> lockedSlots()
    {
        return settings.lockedSlots();
    }

    public InventoryLockSettings settings()
    {
        return settings;
    }
}
