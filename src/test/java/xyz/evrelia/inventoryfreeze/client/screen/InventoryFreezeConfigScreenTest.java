/*
 * Exercises the mod's config screen in its three modes. Out of a world it edits the defaults file
 * and the template that new worlds copy. In a world whose player has the right, a save reaches the
 * server, which stores it in the world's serverconfig and syncs it back; without that right the
 * world entries are read-only and saving changes nothing. The last test skips the screen and sends
 * a policy packet directly, to show that the server itself refuses the change and resyncs the
 * sender.
 */
package xyz.evrelia.inventoryfreeze.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import xyz.evrelia.inventoryfreeze.TestGame;
import xyz.evrelia.inventoryfreeze.client.screen.model.ConfigScreenMode;
import xyz.evrelia.inventoryfreeze.client.state.ClientInventoryLockState;
import xyz.evrelia.inventoryfreeze.client.state.ClientPolicySnapshot;
import xyz.evrelia.inventoryfreeze.config.InventoryFreezeConfig;
import xyz.evrelia.inventoryfreeze.network.InventoryFreezeNetwork;
import xyz.evrelia.inventoryfreeze.policy.InventoryPolicySnapshot;
import xyz.evrelia.inventoryfreeze.server.state.InventoryFreezeState;

class InventoryFreezeConfigScreenTest {
    private final Minecraft minecraft = TestGame.minecraft();

    /**
     * Throws if the file is absent, so a missing file fails the test instead of reading as empty.
     */
    private static Config read(Path file) {
        return TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR);
    }

    @Test
    void modeFollowsTheSyncedSnapshot() {
        // The mode depends only on the snapshot: unsynced means DEFAULTS, and a synced policy maps
        // to WORLD_EDITABLE or WORLD_READ_ONLY by the boolean passed with it.
        InventoryPolicySnapshot policy = new InventoryPolicySnapshot(true, false, Collections.singleton(1));
        assertEquals(ConfigScreenMode.DEFAULTS, ConfigScreenMode.from(ClientPolicySnapshot.disconnected()));
        assertEquals(ConfigScreenMode.WORLD_EDITABLE, ConfigScreenMode.from(ClientPolicySnapshot.synchronizedPolicy(policy, true)));
        assertEquals(ConfigScreenMode.WORLD_READ_ONLY, ConfigScreenMode.from(ClientPolicySnapshot.synchronizedPolicy(policy, false)));
    }

    @Test
    void outOfAWorldItEditsTheDefaultsThatANewWorldStartsWith() {
        // Opening and then leaving a world means the screen is reached from the disconnected
        // state.
        TestGame.newWorld(false, false, 9);
        minecraft.disconnect();
        minecraft.openModConfig("inventoryfreeze");
        ClothConfigScreen screen = (ClothConfigScreen) minecraft.field_71462_r;
        assertEquals("Not in a world: these are the defaults new worlds start with.", screen.getCategories().get(0).getEntries().get(0).getFieldName().getString());
        TestGame.configEntry("Enabled").setValue(true);
        // Hotbar slot 1 is stored as index 0, as the contains(0) check below shows.
        TestGame.configEntry("Hotbar slot 1").setValue(true);
        TestGame.saveConfigScreen();

        assertNull(minecraft.field_71462_r);
        // One save writes two files: the defaults under config in a defaults section, and the
        // template under defaultconfigs, whose enabled key is initial_enabled.
        assertEquals(true, read(TestGame.GAME_DIRECTORY.resolve("config/inventoryfreeze-server.toml")).get("defaults.enabled"));
        assertEquals(true, read(TestGame.GAME_DIRECTORY.resolve("defaultconfigs/inventoryfreeze-server.toml")).get("inventoryfreeze.initial_enabled"));
        // A world created after the save starts enabled with index 0 locked.
        MinecraftServer server = TestGame.openWorld("after-defaults", "Player", "Player", 4);
        assertTrue(InventoryFreezeState.get(server).isEnabled());
        assertTrue(InventoryFreezeConfig.settings().lockedSlots().contains(0));
    }

    @Test
    void inAWorldAnEditorsSaveReachesTheServerAndEveryClient() {
        MinecraftServer server = TestGame.newWorld(false, false, 9);
        minecraft.openModConfig("inventoryfreeze");
        TestGame.configEntry("Enabled").setValue(true);
        TestGame.configEntry("Affect creative players").setValue(true);
        // Inventory slot 1 is index 9, the only slot locked at the start, so unchecking it and
        // checking Offhand leaves exactly index 40.
        TestGame.configEntry("Inventory slot 1").setValue(false);
        TestGame.configEntry("Offhand").setValue(true);
        TestGame.saveConfigScreen();

        Config saved = read(server.getWorldFolder().resolve("serverconfig/inventoryfreeze-server.toml"));
        assertEquals(true, saved.get("inventoryfreeze.affect_creative_players"));
        assertEquals(Arrays.asList(40), saved.get("inventoryfreeze.locked_slots"));
        assertTrue(InventoryFreezeState.get(server).isEnabled());
        // The client snapshot matches the server, which shows that the update was sent back to
        // players and not only stored.
        assertEquals(new HashSet<>(Arrays.asList(40)), ClientInventoryLockState.snapshot().policy().lockedSlots());
        assertTrue(ClientInventoryLockState.snapshot().policy().affectsCreativePlayers());
    }

    @Test
    void withoutTheRightEntriesAreReadOnlyAndSaveSendsNothing() {
        // Guest at operator level 0, on a world owned by Owner, lacks the right to edit the world
        // policy.
        MinecraftServer server = TestGame.newWorld("Guest", 0, false, false, 9);
        minecraft.openModConfig("inventoryfreeze");
        assertFalse(TestGame.configEntry("Enabled").isEditable());
        // A false return means the read-only entry rejected the value; the client-only icon option
        // stays editable.
        assertFalse(TestGame.configEntry("Enabled").setValue(true));
        assertFalse(TestGame.configEntry("Hotbar slot 1").setValue(true));
        assertTrue(TestGame.configEntry("Show lock icons").isEditable());
        TestGame.saveConfigScreen();

        assertFalse(InventoryFreezeState.get(server).isEnabled());
        assertEquals(Collections.singleton(9), InventoryFreezeConfig.settings().lockedSlots());
    }

    @Test
    void updateFromAPlayerWithoutTheRightIsRefusedAndResyncsThem() {
        MinecraftServer server = TestGame.newWorld("Guest", 0, false, false, 9);
        // The client state is first marked editable with the new policy, then the packet goes out
        // directly, skipping the screen's read-only check.
        InventoryPolicySnapshot forged = new InventoryPolicySnapshot(true, true, Arrays.asList(0, 1));
        ClientInventoryLockState.update(forged, true);
        InventoryFreezeNetwork.sendPolicyUpdate(forged);
        minecraft.runUntilIdle();

        assertFalse(InventoryFreezeState.get(server).isEnabled());
        assertEquals(Collections.singleton(9), InventoryFreezeConfig.settings().lockedSlots());
        // The resync turns the client's editable flag back off and restores the server's slot
        // list.
        assertFalse(ClientInventoryLockState.snapshot().isEditable());
        assertEquals(Collections.singleton(9), ClientInventoryLockState.snapshot().policy().lockedSlots());
    }
}
