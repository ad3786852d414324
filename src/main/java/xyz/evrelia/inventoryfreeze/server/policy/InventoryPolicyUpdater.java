/*
 * Applies a client-submitted policy on the server thread. Senders who fail the permission check
 * only get resynced. Otherwise the config is saved, the enabled state is set, and every player is
 * resynced.
 */
package xyz.evrelia.inventoryfreeze.server.policy;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;

import xyz.evrelia.inventoryfreeze.config.InventoryFreezeConfig;
import xyz.evrelia.inventoryfreeze.policy.InventoryPolicySnapshot;
import xyz.evrelia.inventoryfreeze.server.state.InventoryFreezeState;
import xyz.evrelia.inventoryfreeze.server.sync.InventoryPolicySynchronizer;

public final class InventoryPolicyUpdater
{
    private InventoryPolicyUpdater() {}

    public static void apply(InventoryPolicySnapshot policy, ServerPlayerEntity sender)
    {
        // A null sender has no server or permissions to check, so the update is ignored.
        if (sender == null)
        {
            return;
        }

        if (!InventoryPolicyPermissions.canEdit(sender))
        {
            InventoryPolicySynchronizer.syncToPlayer(sender); // resync to remove rejected edits from the client.
            return;
        }

        MinecraftServer server = sender.func_184102_h();
        // Lock settings go to the config file while the enabled flag goes to saved world state;
        // both are written before syncToAll, so clients receive the combined result.
        InventoryFreezeConfig.updateAndSave(policy.settings());
        InventoryFreezeState.get(server).setEnabled(policy.isEnabled());
        InventoryPolicySynchronizer.syncToAll(server); // sync back to client to finalize the state.
    }
}
