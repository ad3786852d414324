/*
 * Declares the display section of the client TOML with a single boolean. It converts that value to
 * and from an InventoryFreezeClientSettings snapshot and saves immediately on update.
 */
package xyz.evrelia.inventoryfreeze.config.client;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Forge helpers used for the static client config definition.
 */
final class InventoryFreezeClientConfigSpec {
	private final ForgeConfigSpec.BooleanValue showLockIconOverlay;

	InventoryFreezeClientConfigSpec(ForgeConfigSpec.Builder builder) {
		builder.push("display");

		this.showLockIconOverlay = builder
			.comment("Whether a lock icon is drawn over every locked inventory slot.")
			.define("show_lock_icon_overlay", true);

		builder.pop();
	}

	InventoryFreezeClientSettings settings() {
		return new InventoryFreezeClientSettings(this.showLockIconOverlay.get());
	}

	void update(InventoryFreezeClientSettings settings) {
		this.showLockIconOverlay.set(settings.showLockIconOverlay());
		this.showLockIconOverlay.save();
	}
}
