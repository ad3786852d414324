/*
 * Builds the client Forge config spec once, at class load, and caches an immutable settings
 * snapshot in a volatile field. Until refresh runs on load, callers see the built-in defaults.
 * updateAndSave writes through the spec before it replaces the cache.
 */
package xyz.evrelia.inventoryfreeze.config.client;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Owns client-only config registration and its cached runtime snapshot.
 */
public final class InventoryFreezeClientConfig {
	public static final ForgeConfigSpec CLIENT_SPEC;
	private static final InventoryFreezeClientConfigSpec CLIENT;
	private static volatile InventoryFreezeClientSettings settings;

	static {
		Pair<InventoryFreezeClientConfigSpec, ForgeConfigSpec> configured = new ForgeConfigSpec.Builder()
			.configure(InventoryFreezeClientConfigSpec::new);

		CLIENT = configured.getLeft();
		CLIENT_SPEC = configured.getRight();

		settings = InventoryFreezeClientSettings.defaults();
	}

	private InventoryFreezeClientConfig() {}

	public static InventoryFreezeClientSettings settings() {
		return settings;
	}

	/**
	 * This reads the cached snapshot rather than the config value, so it reflects the last refresh
	 * or updateAndSave.
	 */
	public static boolean showLockIconOverlay() {
		return settings.showLockIconOverlay();
	}

	public static void refresh() {
		settings = CLIENT.settings();
	}

	public static void updateAndSave(InventoryFreezeClientSettings updatedSettings) {
		CLIENT.update(updatedSettings);
		settings = updatedSettings;
	}
}
