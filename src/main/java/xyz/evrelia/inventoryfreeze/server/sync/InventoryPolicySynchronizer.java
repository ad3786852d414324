/*
 * Sends the current freeze policy to clients, either as a plain sync or as a request to open the
 * config screen. Each call builds a snapshot from the stored enabled flag and the config settings,
 * then sends it with that player's edit permission.
 */
package xyz.evrelia.inventoryfreeze.server.sync;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;

import xyz.evrelia.inventoryfreeze.config.InventoryFreezeConfig;
import xyz.evrelia.inventoryfreeze.network.InventoryFreezeNetwork;
import xyz.evrelia.inventoryfreeze.policy.InventoryPolicySnapshot;
import xyz.evrelia.inventoryfreeze.server.policy.InventoryPolicyPermissions;
import xyz.evrelia.inventoryfreeze.server.state.InventoryFreezeState;

public final class InventoryPolicySynchronizer {
    private InventoryPolicySynchronizer() {
    }

    public static void syncToPlayer(ServerPlayerEntity player) {
        InventoryFreezeNetwork.sendPolicyToPlayer(player, snapshot(player.func_184102_h()),
                InventoryPolicyPermissions.canEdit(player));
    }

    public static void syncToAll(MinecraftServer server) {
        // Built once and shared by every player in the loop; only the permission flag differs per
        // player.
        InventoryPolicySnapshot policy = snapshot(server);
        for (ServerPlayerEntity player : server.func_184103_al().func_181057_v()) {
            InventoryFreezeNetwork.sendPolicyToPlayer(player, policy, InventoryPolicyPermissions.canEdit(player));
        }
    }

    public static void openConfigScreen(ServerPlayerEntity player) {
        InventoryFreezeNetwork.openConfigScreen(player, snapshot(player.func_184102_h()),
                InventoryPolicyPermissions.canEdit(player));
    }

    /**
     * Reads the stored state anew on each call, so a sync run after setEnabled carries the new
     * value.
     */
    private static InventoryPolicySnapshot snapshot(MinecraftServer server) {
        return new InventoryPolicySnapshot(InventoryFreezeState.get(server).isEnabled(),
                InventoryFreezeConfig.settings());
    }
}
