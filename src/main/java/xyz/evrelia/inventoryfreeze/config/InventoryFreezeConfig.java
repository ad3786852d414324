/*
 * Builds the server Forge config spec once, at class load, and keeps a volatile
 * InventoryLockSettings copy of its values for cheap reads. The copy starts from the built-in
 * default slots with creative players unaffected. refresh later replaces it with values from the
 * loaded config. updateAndSave writes the new values to the config first and swaps the cached copy
 * only after that.
 */
package xyz.evrelia.inventoryfreeze.config;

import java.util.Set;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

import xyz.evrelia.inventoryfreeze.policy.InventoryLockSettings;
import xyz.evrelia.inventoryfreeze.policy.InventorySlots;

/**
 * Owns Inventory Freeze's Forge server config registration and its backing policy.
 */
public final class InventoryFreezeConfig {
	public static final ForgeConfigSpec SERVER_SPEC;
	private static final InventoryFreezeConfigSpec SERVER;
	private static volatile InventoryLockSettings settings;

	static {
		Pair<InventoryFreezeConfigSpec, ForgeConfigSpec> configured = new ForgeConfigSpec.Builder()
			.configure(InventoryFreezeConfigSpec::new);

		SERVER = configured.getLeft();
		SERVER_SPEC = configured.getRight();

		settings = new InventoryLockSettings(false, InventorySlots.defaultLocked());
	}

	private InventoryFreezeConfig() {}

	public static InventoryLockSettings settings() {
		return settings;
	}

	/**
	 * This reads the config value directly because the cached settings copy carries only the slots
	 * and the creative flag, not the enabled flag.
	 */
	public static boolean initialEnabled() {
		return SERVER.initialEnabled();
	}

	public static Set<Integer> defaultLockedSlots() {
		return InventorySlots.defaultLocked();
	}

	public static void refresh() {
		settings = new InventoryLockSettings(SERVER.affectsCreativePlayers(), SERVER.lockedSlots());
	}

	public static void updateAndSave(InventoryLockSettings updatedSettings) {
		SERVER.update(updatedSettings.lockedSlots(), updatedSettings.affectsCreativePlayers());
		settings = updatedSettings;
	}
}
