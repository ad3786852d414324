/*
 * Builds a commented TOML from a policy snapshot, with initial_enabled, affect_creative_players
 * and locked_slots under an inventoryfreeze section, which are the same paths the server spec
 * defines. It then writes that TOML as inventoryfreeze-server.toml inside a defaultconfigs
 * directory below the game directory. The single-argument write resolves the game directory from
 * FMLPaths and delegates to the two-argument write, which builds the config through createConfig.
 */
package xyz.evrelia.inventoryfreeze.config.defaults;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

import xyz.evrelia.inventoryfreeze.policy.InventoryPolicySnapshot;
import xyz.evrelia.inventoryfreeze.policy.InventorySlots;

/**
 * Writes the documented server-default template into the instance's defaultconfigs directory.
 */
final class DefaultServerConfigTemplate {
	private static final String DEFAULT_CONFIG_DIRECTORY = "defaultconfigs";
	private static final String SERVER_CONFIG_FILE = "inventoryfreeze-server.toml";
	private static final String CONFIG_SECTION = "inventoryfreeze";

	private DefaultServerConfigTemplate() {}

	/**
	 * Writes the server-default template below the current game directory.
	 */
	static void write(InventoryPolicySnapshot policy) {
		// With GAMEDIR as the game directory, the output lands at
		// GAMEDIR/defaultconfigs/inventoryfreeze-server.toml.
		write(policy, FMLPaths.GAMEDIR.get());
	}

	/**
	 * Writes the server-default template below an explicit game directory.
	 */
	static void write(InventoryPolicySnapshot policy, Path gameDirectory) {
		// The directory is created first because the writer expects the file's parent directory to
		// exist. Any IOException is rethrown unchecked, so callers need not declare it.
		Path directory = gameDirectory.resolve(DEFAULT_CONFIG_DIRECTORY);
		try {
			Files.createDirectories(directory);
		} catch (IOException exception) {
			throw new IllegalStateException("Could not create Inventory Freeze default config directory", exception);
		}

		CommentedConfig config = createConfig(policy);
		// REPLACE overwrites any existing file, so hand edits to this copy do not survive the next
		// write.
		TomlFormat.instance()
			.createWriter()
			.write(config, directory.resolve(SERVER_CONFIG_FILE), WritingMode.REPLACE);
	}

	/**
	 * Builds the commented server config for the given policy.
	 */
	static CommentedConfig createConfig(InventoryPolicySnapshot policy) {
		CommentedConfig config = TomlFormat.newConfig();
		config.set(CONFIG_SECTION + ".initial_enabled", policy.isEnabled());
		config.set(CONFIG_SECTION + ".affect_creative_players", policy.affectsCreativePlayers());
		// The slots are stored as a mutable list copy built through InventorySlots rather than as
		// the policy's own collection.
		config.set(CONFIG_SECTION + ".locked_slots", InventorySlots.mutableList(policy.lockedSlots()));

		// Comments are attached by the same dotted paths as the values, so each comment sits with
		// its key in the written TOML.
		config.setComment(
			CONFIG_SECTION + ".initial_enabled",
			"Whether Inventory Freeze starts enabled when this world is created."
		);
		config.setComment(
			CONFIG_SECTION + ".affect_creative_players",
			"Whether the policy also applies to players in creative mode."
		);
		config.setComment(
			CONFIG_SECTION + ".locked_slots",
			"Player inventory indices protected while Inventory Freeze is enabled."
		);

		return config;
	}
}
