/*
 * Follows the mod through the game's lifecycle on the shared game. Loading writes the three config
 * files and registers the config screen. A new world copies the template once and then keeps its
 * own saved flag. The server pushes the policy to the client on login, respawn, dimension change
 * and edits on disk, and disconnecting leaves the client with an empty, unsynced snapshot.
 */
package xyz.evrelia.inventoryfreeze.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import xyz.evrelia.inventoryfreeze.TestGame;
import xyz.evrelia.inventoryfreeze.client.screen.model.ConfigScreenMode;
import xyz.evrelia.inventoryfreeze.client.state.ClientInventoryLockState;
import xyz.evrelia.inventoryfreeze.server.state.InventoryFreezeState;

class HostLifecycleTest {
    @Test
    void loadingTheModWritesItsConfigsAndRegistersItsConfigScreen() {
        // minecraft() loads the game if no earlier test did, and the files are checked right after
        // that point.
        Minecraft minecraft = TestGame.minecraft();

        assertTrue(Files.exists(TestGame.GAME_DIRECTORY.resolve("config/inventoryfreeze-server.toml")));
        assertTrue(Files.exists(TestGame.GAME_DIRECTORY.resolve("defaultconfigs/inventoryfreeze-server.toml")));
        assertTrue(Files.exists(TestGame.GAME_DIRECTORY.resolve("config/inventoryfreeze-client.toml")));
        minecraft.func_147108_a(null);
        minecraft.openModConfig("inventoryfreeze");
        assertInstanceOf(ClothConfigScreen.class, minecraft.field_71462_r);
        minecraft.func_147108_a(null);
    }

    @Test
    void newWorldStartsFromTheTemplateOnceAndKeepsItsSavedFlag() {
        // The template enables locking, and a world with no serverconfig yet copies it into its
        // world folder.
        TestGame.write("defaultconfigs/inventoryfreeze-server.toml", "[inventoryfreeze]\ninitial_enabled = true\n");
        MinecraftServer server = TestGame.openWorld("template", "Player", "Player", 4);
        assertTrue(InventoryFreezeState.get(server).isEnabled());
        assertTrue(Files.exists(server.getWorldFolder().resolve("serverconfig/inventoryfreeze-server.toml")));

        // After disabling and reopening the same world, the saved flag wins over the still-enabled
        // template.
        InventoryFreezeState.get(server).setEnabled(false);
        server = TestGame.openWorld("template", "Player", "Player", 4);
        assertFalse(InventoryFreezeState.get(server).isEnabled());
    }

    @Test
    void loginRespawnAndDimensionChangeSyncThePolicy() {
        // The owner at level 4 gets a synced, editable snapshot on login, holding slots 3 and 40.
        MinecraftServer server = TestGame.newWorld(true, false, 3, 40);
        assertTrue(ClientInventoryLockState.snapshot().isSynchronizedWithServer());
        assertTrue(ClientInventoryLockState.snapshot().isEditable());
        assertTrue(ClientInventoryLockState.snapshot().policy().isEnabled());
        assertEquals(new HashSet<>(Arrays.asList(3, 40)), ClientInventoryLockState.snapshot().policy().lockedSlots());

        ServerPlayerEntity player = server.func_184103_al().func_181057_v().get(0);
        // Each state change is followed by a respawn or a dimension change and a run until idle,
        // so the client flag can change only through the sync those events send.
        InventoryFreezeState.get(server).setEnabled(false);
        player.respawn();
        TestGame.minecraft().runUntilIdle();
        assertFalse(ClientInventoryLockState.snapshot().policy().isEnabled());
        InventoryFreezeState.get(server).setEnabled(true);
        player.changeDimension();
        TestGame.minecraft().runUntilIdle();
        assertTrue(ClientInventoryLockState.snapshot().policy().isEnabled());
    }

    @Test
    void editingTheServerConfigOnDiskResyncsPlayers() throws InterruptedException {
        MinecraftServer server = TestGame.newWorld(true, false, 9);
        // Rewrites the running world's serverconfig; the reload arrives from another thread, hence
        // await rather than a single runUntilIdle.
        TestGame.write("saves/" + server.getWorldFolder().getFileName() + "/serverconfig/inventoryfreeze-server.toml",
                "[inventoryfreeze]\ninitial_enabled = true\naffect_creative_players = true\nlocked_slots = [1, 2]\n");

        // await polls up to 200 times with 25 ms sleeps, about five seconds, before it gives up.
        assertTrue(TestGame.await(() -> ClientInventoryLockState.snapshot().policy().lockedSlots().equals(new HashSet<>(Arrays.asList(1, 2)))));
        assertTrue(ClientInventoryLockState.snapshot().policy().affectsCreativePlayers());
    }

    @Test
    void loggingOutClearsTheSyncedPolicy() {
        TestGame.newWorld(true, true, 0, 1, 2);
        // After disconnecting, the snapshot is unsynced with no locked slots, although the world
        // locked 0, 1 and 2, and the screen mode falls back to DEFAULTS.
        TestGame.minecraft().disconnect();

        assertFalse(ClientInventoryLockState.snapshot().isSynchronizedWithServer());
        assertEquals(Collections.emptySet(), ClientInventoryLockState.snapshot().policy().lockedSlots());
        assertEquals(ConfigScreenMode.DEFAULTS, ConfigScreenMode.from(ClientInventoryLockState.snapshot()));
    }
}
