package xyz.evrelia.inventoryfreeze;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The stand-in game, started once for all tests as Forge would start it, in a temporary game
 * directory; tests open, leave and reopen its worlds.
 */
public final class TestGame {
    public static final Path GAME_DIRECTORY = createGameDirectory();
    private static final AtomicInteger WORLDS = new AtomicInteger();
    private static Minecraft minecraft;

    private TestGame() {
    }

    private static Path createGameDirectory() {
        try {
            return Files.createTempDirectory("inventoryfreeze-game");
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public static synchronized Minecraft minecraft() {
        FMLPaths.loadAbsolutePaths(GAME_DIRECTORY);
        if (minecraft == null) minecraft = new Minecraft();
        return minecraft;
    }

    /**
     * Leaves the open world, if any, and opens saves/world as playerName on a server owned by ownerName.
     */
    public static MinecraftServer openWorld(String world, String ownerName, String playerName, int opLevel) {
        Minecraft game = minecraft();
        if (game.getSingleplayerServer() != null) game.disconnect();
        return game.startIntegratedServer(world, ownerName, playerName, opLevel);
    }

    /**
     * A new world owned by its player (operator level 4) whose server config sets the policy.
     */
    public static MinecraftServer newWorld(boolean enabled, boolean affectCreativePlayers, Integer... lockedSlots) {
        return newWorld("Player", 4, enabled, affectCreativePlayers, lockedSlots);
    }

    /**
     * A new world, owned by Owner unless the player is, whose server config sets the policy.
     */
    public static MinecraftServer newWorld(String playerName, int opLevel, boolean enabled, boolean affectCreativePlayers, Integer... lockedSlots) {
        String world = "world" + WORLDS.incrementAndGet();
        write("saves/" + world + "/serverconfig/inventoryfreeze-server.toml", "[inventoryfreeze]\ninitial_enabled = " + enabled
                + "\naffect_creative_players = " + affectCreativePlayers + "\nlocked_slots = " + Arrays.toString(lockedSlots) + "\n");
        return openWorld(world, playerName.equals("Player") ? "Player" : "Owner", playerName, opLevel);
    }

    public static ServerPlayerEntity serverPlayer() {
        return minecraft().getSingleplayerServer().func_184103_al().func_181057_v().get(0);
    }

    /**
     * The entry of the open config screen with that label, in any category or group.
     */
    @SuppressWarnings("unchecked")
    public static AbstractConfigListEntry<Boolean> configEntry(String label) {
        List<AbstractConfigListEntry<?>> entries = new ArrayList<>();
        ((ClothConfigScreen) minecraft().field_71462_r).getCategories().forEach(category -> entries.addAll(category.getEntries()));
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getValue() instanceof List) entries.addAll((List<AbstractConfigListEntry<?>>) entries.get(i).getValue());
            if (entries.get(i).getFieldName().getString().equals(label)) return (AbstractConfigListEntry<Boolean>) entries.get(i);
        }
        throw new IllegalArgumentException("No entry " + label);
    }

    public static void saveConfigScreen() {
        ((ClothConfigScreen) minecraft().field_71462_r).saveAll();
        minecraft().runUntilIdle();
    }

    public static void write(String file, String content) {
        try {
            Files.createDirectories(GAME_DIRECTORY.resolve(file).getParent());
            Files.write(GAME_DIRECTORY.resolve(file), content.getBytes());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    /**
     * Lets the game run until the condition holds, for work that arrives from another thread.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int tries = 0; tries < 200 && !condition.getAsBoolean(); tries++) {
            Thread.sleep(25);
            minecraft().runUntilIdle();
        }
        return condition.getAsBoolean();
    }
}
