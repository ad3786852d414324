// Stand-in for Minecraft's client main: starts the game with the mods loaded, joins a world as its owner, and reads chat lines from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Unlike the game's client main, which opens a window and takes options such as --gameDir and
 * --username, this runs without a window and reads only the options listed below.
 */
public class Main {
    /**
     * Arguments: [game directory, default run] [--world name] [--player name] [--op-level level, default 4].
     * Each line typed is said in chat (commands start with /); the end of input saves and stops.
     */
    public static void main(String[] args) throws Exception {
        Path gameDirectory = Paths.get("run");
        String world = "world";
        String player = "Player";
        int opLevel = 4;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--world")) world = args[++i];
            else if (args[i].equals("--player")) player = args[++i];
            else if (args[i].equals("--op-level")) opLevel = Integer.parseInt(args[++i]);
            else gameDirectory = Paths.get(args[i]);
        }
        FMLPaths.loadAbsolutePaths(gameDirectory);
        Minecraft minecraft = new Minecraft();
        minecraft.startIntegratedServer(world, player, player, opLevel);
        System.out.println("Joined " + world + " in " + FMLPaths.GAMEDIR.get() + " as " + player + " (operator level " + opLevel + "); type chat or /commands, end input to quit.");

        ScheduledExecutorService gameThread = Executors.newSingleThreadScheduledExecutor();
        gameThread.scheduleAtFixedRate(minecraft::runUntilIdle, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String typed = line.trim();
            if (typed.isEmpty()) continue;
            gameThread.submit(() -> {
                Screen before = minecraft.field_71462_r;
                minecraft.chat(typed);
                minecraft.runUntilIdle();
                if (minecraft.field_71462_r != before) describe(minecraft.field_71462_r);
            }).get();
        }
        gameThread.submit(minecraft::disconnect).get();
        System.out.println("Saved and stopped.");
        System.exit(0);
    }

    private static void describe(Screen screen) {
        if (screen == null) return;
        System.out.println("== " + screen.getTitle().getString() + " ==");
        if (!(screen instanceof ClothConfigScreen)) return;
        for (ConfigCategory category : ((ClothConfigScreen) screen).getCategories()) {
            System.out.println("[" + category.getCategoryKey().getString() + "]");
            category.getEntries().forEach(entry -> describe(entry, "  "));
        }
    }

    private static void describe(AbstractConfigListEntry<?> entry, String indent) {
        Object value = entry.getValue();
        if (value instanceof List) {
            System.out.println(indent + entry.getFieldName().getString() + ":");
            for (Object child : (List<?>) value) describe((AbstractConfigListEntry<?>) child, indent + "  ");
        } else {
            System.out.println(indent + entry.getFieldName().getString() + (value == null ? "" : " = " + value) + (entry.isEditable() ? "" : " (read-only)"));
        }
    }
}
