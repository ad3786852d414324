/*
 * Routes Forge config load and reload events by comparing the event's spec with the client and
 * server specs by identity, then refreshes the matching cached settings. Only a server reload goes
 * further and pushes the refreshed policy to every client. That push is queued onto the server
 * thread through execute rather than run on the event thread.
 */
package xyz.evrelia.inventoryfreeze.config;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

import xyz.evrelia.inventoryfreeze.config.client.InventoryFreezeClientConfig;
import xyz.evrelia.inventoryfreeze.server.sync.InventoryPolicySynchronizer;

/**
 * Keeps the runtime policy and synchronized clients in step with the Forge server config.
 */
public final class InventoryFreezeConfigEvents {
	public void onLoading(ModConfig.Loading event) {
		if (isClientConfig(event.getConfig())) {
			InventoryFreezeClientConfig.refresh();
			return;
		}

		if (isServerConfig(event.getConfig())) InventoryFreezeConfig.refresh();
	}

	public void onReloading(ModConfig.Reloading event) {
		if (isClientConfig(event.getConfig())) {
			InventoryFreezeClientConfig.refresh();
			return;
		}

		if (!isServerConfig(event.getConfig())) return;

		InventoryFreezeConfig.refresh();

		// When no server is running, this returns null and nothing is synced, but the refresh
		// above has still been applied.
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server != null) server.execute(() -> InventoryPolicySynchronizer.syncToAll(server));
	}

	private static boolean isServerConfig(ModConfig config) {
		return config.getSpec() == InventoryFreezeConfig.SERVER_SPEC;
	}

	private static boolean isClientConfig(ModConfig config) {
		return config.getSpec() == InventoryFreezeClientConfig.CLIENT_SPEC;
	}
}
