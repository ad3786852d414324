package xyz.evrelia.inventoryfreeze.policy;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Slot;
import net.minecraft.server.MinecraftServer;

import xyz.evrelia.inventoryfreeze.client.state.ClientInventoryLockState;
import xyz.evrelia.inventoryfreeze.config.InventoryFreezeConfig;
import xyz.evrelia.inventoryfreeze.server.state.InventoryFreezeState;

/**
 * Single entry point for lock checks. In a client world (field_72995_K set), answers come from
 * ClientInventoryLockState; otherwise from the saved state plus config.
 */
public final class InventoryLockPolicy
{
    private InventoryLockPolicy() {}

    public static boolean isActive(PlayerEntity player)
    {
        if (player.field_70170_p.field_72995_K)
        {
            return ClientInventoryLockState.isActiveFor(player);
        }

        // A null server means no lock, so the check falls back to unlocked.
        MinecraftServer server = player.func_184102_h();
        return server != null
                && InventoryFreezeState.get(server).isEnabled()
                && InventoryFreezeConfig.settings().appliesTo(player.func_184812_l_());
    }

    public static boolean isSlotLocked(PlayerEntity player, int inventorySlot)
    {
        // dynamically looks up authoritative config or synchronized client state
        // so that a single call site suffices for both logical sides.
        if (player.field_70170_p.field_72995_K)
        {
            return ClientInventoryLockState.isSlotLocked(player, inventorySlot);
        }

        // Same null-server rule as isActive: no server means unlocked.
        MinecraftServer server = player.func_184102_h();
        return server != null
                && InventoryFreezeState.get(server).isEnabled()
                && InventoryFreezeConfig.settings().isSlotLockedFor(player.func_184812_l_(), inventorySlot);
    }

    /**
     * Only slots backed by a PlayerInventory can be locked. Slots of any other inventory always
     * report unlocked.
     */
    public static boolean isSlotLocked(Slot slot)
    {
        if (!(slot.field_75224_c instanceof PlayerInventory))
        {
            return false;
        }

        PlayerInventory inventory = (PlayerInventory) slot.field_75224_c;
        // Uses the slot's inventory index, not its position in the container, so it lines up with
        // the 0..40 range in InventorySlots.
        return isSlotLocked(inventory.field_70458_d, slot.getSlotIndex());
    }
}
