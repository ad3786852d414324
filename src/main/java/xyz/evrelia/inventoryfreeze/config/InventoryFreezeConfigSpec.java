/*
 * Defines the inventoryfreeze section of the server TOML with three entries, and exposes typed
 * getters plus one update method. update writes the locked slots and the creative flag, leaves
 * initial_enabled untouched, and then saves.
 */
package xyz.evrelia.inventoryfreeze.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

import xyz.evrelia.inventoryfreeze.policy.InventorySlots;

/**
 * Forge helpers used for the static server config definition.
 */
final class InventoryFreezeConfigSpec {
	private final ForgeConfigSpec.BooleanValue initialEnabled;
	private final ForgeConfigSpec.ConfigValue<List<? extends Integer>> lockedSlots;
	private final ForgeConfigSpec.BooleanValue affectCreativePlayers;

	InventoryFreezeConfigSpec(ForgeConfigSpec.Builder builder) {
		// The push here and the pop at the end scope all three keys under inventoryfreeze, which
		// gives paths such as inventoryfreeze.locked_slots.
		builder.push("inventoryfreeze");

		this.initialEnabled = builder
			.comment(
				"Whether Inventory Freeze starts enabled when this world is first initialized.",
				"Changing this value later does not replace the world's saved enabled state."
			)
			.define("initial_enabled", false);

		// The default value is a mutable list copy of the built-in locked slots, and each list
		// element is checked with InventorySlots.isValid.
		this.lockedSlots = builder
			.comment(
				"Player inventory indices protected while Inventory Freeze is enabled.",
				"0-8: hotbar, 9-35: main inventory, 36-39: armor, 40: offhand."
			)
			.defineList(
				"locked_slots",
				InventorySlots.mutableList(InventorySlots.defaultLocked()),
				InventorySlots::isValid
			);

		this.affectCreativePlayers = builder
			.comment("Whether the policy also applies to players in creative mode.")
			.define("affect_creative_players", false);

		builder.pop();
	}

	boolean initialEnabled() {
		return this.initialEnabled.get();
	}

	List<? extends Integer> lockedSlots() {
		return this.lockedSlots.get();
	}

	boolean affectsCreativePlayers() {
		return this.affectCreativePlayers.get();
	}

	void update(Iterable<? extends Integer> slots, boolean affectCreative) {
		// Both values are set before the save call, so one save covers them together.
		this.lockedSlots.set(InventorySlots.mutableList(slots));
		this.affectCreativePlayers.set(affectCreative);
		this.lockedSlots.save();
	}
}
