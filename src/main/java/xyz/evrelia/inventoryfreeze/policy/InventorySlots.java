/*
 * Defines the valid slot range, 0 to 40, and the default locked set. normalize turns any slot list
 * into a sorted, read-only set of valid slots, and the other helpers build on it.
 */
package xyz.evrelia.inventoryfreeze.policy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public final class InventorySlots
{
    public static final int FIRST = 0;
    public static final int LAST = 40;
    /**
     * 40 - 0 + 1 = 41 slots.
     */
    public static final int COUNT = LAST - FIRST + 1;

    private static final Set<Integer> DEFAULT_LOCKED = createDefaultLockedSlots();

    private InventorySlots() {}

    public static Set<Integer> defaultLocked()
    {
        return DEFAULT_LOCKED;
    }

    public static Set<Integer> normalize(Iterable<? extends Integer> slots)
    {
        Set<Integer> normalized = new TreeSet<>();

        // Null entries are skipped, because isValid fails its instanceof test on null.
        for (Integer slot : slots)
        {
            if (isValid(slot))
            {
                normalized.add(slot);
            }
        }

        // TreeSet gives ascending order and merges duplicates, for example [26, 9, 9, 99] becomes
        // {9, 26}.
        return Collections.unmodifiableSet(normalized);
    }

    public static List<Integer> mutableList(Iterable<? extends Integer> slots)
    {
        List<Integer> result = new ArrayList<>();

        // A fresh list in ascending order, so callers can change it without touching the
        // normalized set.
        for (Integer slot : normalize(slots))
        {
            result.add(slot);
        }

        return result;
    }

    public static boolean isValid(Object slot)
    {
        return slot instanceof Integer && ((Integer) slot) >= FIRST && ((Integer) slot) <= LAST;
    }

    private static Set<Integer> createDefaultLockedSlots()
    {
        Set<Integer> slots = new TreeSet<>();

        // Slots 9 through 26 inclusive, eighteen slots in all.
        for (int slot = 9; slot <= 26; slot++)
        {
            slots.add(slot);
        }

        return Collections.unmodifiableSet(slots);
    }
}
