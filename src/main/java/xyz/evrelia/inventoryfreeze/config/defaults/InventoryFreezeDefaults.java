package xyz.evrelia.inventoryfreeze.config.defaults;

import net.minecraftforge.fml.loading.FMLPaths;

import xyz.evrelia.inventoryfreeze.policy.InventoryPolicySnapshot;
import xyz.evrelia.inventoryfreeze.policy.InventorySlots;

/**
 * Runtime facade for the saved template values used to initialize new worlds.
 */
public final class InventoryFreezeDefaults {
	private static final InventoryPolicySnapshot BUILT_IN_DEFAULTS = new InventoryPolicySnapshot(
		false,
		false,
		InventorySlots.defaultLocked()
	);

	private static volatile InventoryPolicySnapshot policy = BUILT_IN_DEFAULTS;

	private InventoryFreezeDefaults() {}

	public static InventoryPolicySnapshot policy() {
		return policy;
	}

	/**
	 * Reads the template from the config directory, then rewrites the defaultconfigs copy.
	 */
	public static void load() {
		// If loading throws, policy keeps its previous value and no template is written.
		policy = InventoryFreezeDefaultsFile.load(FMLPaths.CONFIGDIR.get(), BUILT_IN_DEFAULTS);
		DefaultServerConfigTemplate.write(policy);
	}

	public static void updateAndSave(InventoryPolicySnapshot updatedPolicy) {
		// The user file is written first, so the cache and template change only if that succeeds;
		// a template write failure leaves the cache already updated.
		InventoryFreezeDefaultsFile.write(FMLPaths.CONFIGDIR.get(), updatedPolicy);
		policy = updatedPolicy;
		DefaultServerConfigTemplate.write(updatedPolicy);
	}
}
