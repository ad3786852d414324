/*
 * Tests how the defaults file under config is read and mirrored into the defaultconfigs template,
 * each test in its own JUnit temporary directory. InventoryFreezeDefaults.load resolves its files
 * through FMLPaths, so the tests that call it point FMLPaths at that directory first. The last two
 * tests call InventoryFreezeDefaultsFile.load with a config directory and a fallback policy to
 * check bad values in isolation.
 */
package xyz.evrelia.inventoryfreeze.config.defaults;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import xyz.evrelia.inventoryfreeze.policy.InventoryPolicySnapshot;
import xyz.evrelia.inventoryfreeze.policy.InventorySlots;

class InventoryFreezeDefaultsTest {
    /**
     * JUnit creates a fresh directory for each test, so files from one test never reach the next.
     */
    @TempDir
    Path gameDirectory;

    private Config read(String file) {
        return TomlFormat.instance().createParser().parse(gameDirectory.resolve(file), FileNotFoundAction.THROW_ERROR);
    }

    private void write(String file, String toml) throws IOException {
        Files.createDirectories(gameDirectory.resolve(file).getParent());
        Files.write(gameDirectory.resolve(file), toml.getBytes());
    }

    @Test
    void firstLoadWritesBuiltInDefaultsAndTheTemplate() {
        // Must come before load, which resolves its paths against this game directory.
        FMLPaths.loadAbsolutePaths(gameDirectory);
        InventoryFreezeDefaults.load();

        Config defaults = read("config/inventoryfreeze-server.toml");
        // With no file present, the built-in defaults are written: disabled, creative players
        // exempt, and InventorySlots.defaultLocked as a list.
        assertEquals(false, defaults.get("defaults.enabled"));
        assertEquals(false, defaults.get("defaults.affect_creative_players"));
        assertEquals(InventorySlots.mutableList(InventorySlots.defaultLocked()), defaults.get("defaults.locked_slots"));
        Config template = read("defaultconfigs/inventoryfreeze-server.toml");
        assertEquals(false, template.get("inventoryfreeze.initial_enabled"));
        assertEquals(false, template.get("inventoryfreeze.affect_creative_players"));
        // The template carries the same values in the inventoryfreeze section, where enabled
        // becomes initial_enabled.
        assertEquals(defaults.<Object>get("defaults.locked_slots"), template.get("inventoryfreeze.locked_slots"));
    }

    @Test
    void editedValuesAreReadBackAndReachTheTemplate() throws IOException {
        FMLPaths.loadAbsolutePaths(gameDirectory);
        // Slots written as [40, 0] come back as [0, 40] in both the loaded policy and the
        // template.
        write("config/inventoryfreeze-server.toml", "[defaults]\nenabled = true\naffect_creative_players = true\nlocked_slots = [40, 0]\n");
        InventoryFreezeDefaults.load();

        assertTrue(InventoryFreezeDefaults.policy().isEnabled());
        assertTrue(InventoryFreezeDefaults.policy().affectsCreativePlayers());
        assertEquals(Arrays.asList(0, 40), InventorySlots.mutableList(InventoryFreezeDefaults.policy().lockedSlots()));
        Config template = read("defaultconfigs/inventoryfreeze-server.toml");
        assertEquals(true, template.get("inventoryfreeze.initial_enabled"));
        assertEquals(true, template.get("inventoryfreeze.affect_creative_players"));
        assertEquals(Arrays.asList(0, 40), template.get("inventoryfreeze.locked_slots"));
    }

    @Test
    void legacyCommonFileIsRenamedAndRead() throws IOException {
        FMLPaths.loadAbsolutePaths(gameDirectory);
        // Only the legacy common file exists: load renames it to the server file name and reads
        // it, so the old name is gone while enabled and slot 5 come through.
        write("config/inventoryfreeze-common.toml", "[defaults]\nenabled = true\nlocked_slots = [5]\n");
        InventoryFreezeDefaults.load();

        assertFalse(Files.exists(gameDirectory.resolve("config/inventoryfreeze-common.toml")));
        assertEquals(Arrays.asList(5), read("config/inventoryfreeze-server.toml").get("defaults.locked_slots"));
        assertTrue(InventoryFreezeDefaults.policy().isEnabled());
        assertEquals(Collections.singleton(5), InventoryFreezeDefaults.policy().lockedSlots());
    }

    @Test
    void mistypedValuesFallBackAndBadSlotEntriesAreSkipped() throws IOException {
        // Wrongly typed flags take the fallback's true values. In the slot list, 3, 7.0 (read as
        // 7) and 8 survive, and every other entry is dropped.
        write("config/inventoryfreeze-server.toml", "[defaults]\nenabled = \"yes\"\naffect_creative_players = 1\nlocked_slots = [3, \"4\", 41, -1, 2.5, 7.0, 4294967299, 8]\n");
        // The fallback has both flags true, so it cannot be mistaken for the built-in false
        // defaults.
        InventoryPolicySnapshot fallback = new InventoryPolicySnapshot(true, true, Arrays.asList(1));
        InventoryPolicySnapshot loaded = InventoryFreezeDefaultsFile.load(gameDirectory.resolve("config"), fallback);

        assertTrue(loaded.isEnabled());
        assertTrue(loaded.affectsCreativePlayers());
        assertEquals(Arrays.asList(3, 7, 8), InventorySlots.mutableList(loaded.lockedSlots()));
    }

    @Test
    void slotsThatAreNotAListTakeTheFallback() throws IOException {
        // A scalar where a list belongs takes the fallback's whole list, not a one-element list
        // holding 5.
        write("config/inventoryfreeze-server.toml", "[defaults]\nlocked_slots = 5\n");
        InventoryPolicySnapshot fallback = new InventoryPolicySnapshot(false, false, Arrays.asList(1, 2));

        assertEquals(fallback.lockedSlots(), InventoryFreezeDefaultsFile.load(gameDirectory.resolve("config"), fallback).lockedSlots());
    }
}
