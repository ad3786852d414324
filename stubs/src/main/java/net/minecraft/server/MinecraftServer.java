// Stand-in for Minecraft's integrated server: one overworld saved in the world folder, its players, operators, commands and task queue.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final Path worldFolder;
    private final GameProfile owner;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final PlayerList playerList = new PlayerList(this);
    private final List<ITextComponent> consoleMessages = new CopyOnWriteArrayList<>();
    private ServerWorld overworld;
    private Commands commands;

    public MinecraftServer(Path worldFolder, GameProfile owner) {
        this.worldFolder = worldFolder;
        this.owner = owner;
    }

    /**
     * Loads the server configs, opens the overworld, builds the commands, then reports the server started.
     */
    public void start() {
        ServerLifecycleHooks.handleServerAboutToStart(this);
        overworld = new ServerWorld(this, worldFolder.resolve("data"));
        commands = new Commands();
        ServerLifecycleHooks.handleServerStarted(this);
    }

    /**
     * Runs what is queued, saves the world and unloads the server configs.
     */
    public void stop() {
        tick();
        overworld.func_217481_x().save();
        ServerLifecycleHooks.handleServerStopped(this);
    }

    public Path getWorldFolder() {
        return worldFolder;
    }

    public ServerWorld func_241755_D_() {
        return overworld;
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    public boolean func_213199_b(GameProfile profile) {
        return owner.getName().equals(profile.getName());
    }

    /**
     * Queues the task for the server thread.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * Runs the queued tasks, then sends each player's changed slots; true when any task ran.
     */
    public boolean tick() {
        boolean ran = false;
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
            ran = true;
        }
        for (ServerPlayerEntity player : playerList.func_181057_v()) {
            player.field_71070_bA.broadcastChanges(player);
        }
        return ran;
    }

    public CommandSource createCommandSourceStack() {
        return new CommandSource(this, null, 4, "Server");
    }

    public void sendMessage(ITextComponent message) {
        consoleMessages.add(message);
        System.out.println("[Server] " + message.getString());
    }

    public List<ITextComponent> getConsoleMessages() {
        return consoleMessages;
    }
}
