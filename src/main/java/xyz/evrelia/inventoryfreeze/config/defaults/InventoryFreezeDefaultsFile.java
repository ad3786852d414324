/*
 * Persists the template used for new worlds as a defaults section in inventoryfreeze-server.toml
 * inside the config directory. load first ensures the directory exists. If a file named
 * inventoryfreeze-common.toml exists and the new file does not, load renames it into place. If
 * there is still no file, load writes the fallback. Otherwise it parses the file and rebuilds a
 * policy value by value, using the fallback for any missing or wrongly typed entry. write always
 * regenerates the whole file from the given policy.
 */
package xyz.evrelia.inventoryfreeze.config.defaults;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import xyz.evrelia.inventoryfreeze.policy.InventoryPolicySnapshot;
import xyz.evrelia.inventoryfreeze.policy.InventorySlots;

/**
 * Reads and writes the user-owned server-default template without interpreting it as live world policy.
 */
final class InventoryFreezeDefaultsFile {
	static final String FILE_NAME = "inventoryfreeze-server.toml";
	static final String LEGACY_FILE_NAME = "inventoryfreeze-common.toml";

	private static final String CONFIG_SECTION = "defaults";

	private InventoryFreezeDefaultsFile() {}

	/**
	 * Loads the saved values, using the fallback for missing or mistyped entries.
	 */
	static InventoryPolicySnapshot load(Path configDirectory, InventoryPolicySnapshot fallback) {
		createDirectory(configDirectory);
		Path configFile = configDirectory.resolve(FILE_NAME);
		// The rename runs before the existence check, so a renamed file is read instead of being
		// overwritten with the fallback.
		migrateLegacyFile(configDirectory.resolve(LEGACY_FILE_NAME), configFile);

		if (!Files.isRegularFile(configFile)) {
			// Writing the fallback here leaves a commented, editable template behind for later
			// runs.
			write(configDirectory, fallback);
			return fallback;
		}

		CommentedConfig config = TomlFormat.instance()
			.createParser()
			.parse(configFile, FileNotFoundAction.THROW_ERROR);
		// Each value falls back on its own. For example, a file with enabled = "yes" takes only
		// enabled from the fallback and still uses its own creative flag and slots.
		return new InventoryPolicySnapshot(
			readBoolean(config, "enabled", fallback.isEnabled()),
			readBoolean(config, "affect_creative_players", fallback.affectsCreativePlayers()),
			readLockedSlots(config, fallback)
		);
	}

	static void write(Path configDirectory, InventoryPolicySnapshot policy) {
		createDirectory(configDirectory);
		TomlFormat.instance()
			.createWriter()
			.write(createConfig(policy), configDirectory.resolve(FILE_NAME), WritingMode.REPLACE);
	}

	/**
	 * The keys sit in a defaults section and use enabled, whereas the server spec uses
	 * inventoryfreeze.initial_enabled. So this file's layout differs from the template written to
	 * defaultconfigs, even though both files share one name.
	 */
	private static CommentedConfig createConfig(InventoryPolicySnapshot policy) {
		CommentedConfig config = TomlFormat.newConfig();
		config.set(CONFIG_SECTION + ".enabled", policy.isEnabled());
		config.set(CONFIG_SECTION + ".affect_creative_players", policy.affectsCreativePlayers());
		config.set(CONFIG_SECTION + ".locked_slots", InventorySlots.mutableList(policy.lockedSlots()));
		config.setComment(
			CONFIG_SECTION + ".enabled",
			"Whether Inventory Freeze starts enabled in newly created worlds."
		);
		config.setComment(
			CONFIG_SECTION + ".affect_creative_players",
			"Whether newly created worlds protect creative-mode players by default."
		);
		config.setComment(
			CONFIG_SECTION + ".locked_slots",
			"Player inventory indices protected by default in newly created worlds."
				+ "\n0-8: hotbar, 9-35: main inventory, 36-39: armor, 40: offhand."
		);
		return config;
	}

	/**
	 * Only a real TOML boolean counts. A string such as "true" or a number such as 1 returns the
	 * fallback.
	 */
	private static boolean readBoolean(CommentedConfig config, String key, boolean fallback) {
		Object value = config.get(CONFIG_SECTION + "." + key);
		return value instanceof Boolean ? (Boolean) value : fallback;
	}

	private static Iterable<Integer> readLockedSlots(CommentedConfig config, InventoryPolicySnapshot fallback) {
		Object value = config.get(CONFIG_SECTION + ".locked_slots");
		// A missing or non-list value falls back to the fallback's slots. An empty list is still
		// iterable, so it yields no locked slots at all.
		if (!(value instanceof Iterable)) return fallback.lockedSlots();

		List<Integer> slots = new ArrayList<>();
		for (Object entry : (Iterable<?>) value) {
			// Non-numeric entries are skipped one by one rather than rejecting the whole list.
			if (!(entry instanceof Number)) continue;

			Number number = (Number) entry;
			int slot = number.intValue();
			// This keeps only whole numbers that fit in an int and pass isValid. For example, 3.0
			// gives intValue 3, longValue 3 and doubleValue 3.0, so it is kept. 3.5 fails the
			// double comparison. 4294967299 gives intValue 3, but its longValue differs, so it is
			// skipped.
			if (number.longValue() != slot || Double.compare(number.doubleValue(), slot) != 0 || !InventorySlots.isValid(slot)) continue;

			slots.add(slot);
		}

		// Entries keep the file's order, and duplicates are not removed here.
		return slots;
	}

	private static void createDirectory(Path configDirectory) {
		try {
			Files.createDirectories(configDirectory);
		} catch (IOException exception) {
			throw new IllegalStateException(
				"Could not create the Inventory Freeze config directory",
				exception
			);
		}
	}

	private static void migrateLegacyFile(Path legacyFile, Path configFile) {
		// The rename runs only when the source is a regular file and nothing exists under the new
		// name, so an existing new file is never replaced.
		if (!Files.isRegularFile(legacyFile) || Files.exists(configFile)) return;

		try {
			Files.move(legacyFile, configFile);
		} catch (IOException exception) {
			throw new IllegalStateException(
				"Could not rename the Inventory Freeze server config",
				exception
			);
		}
	}
}
