// Stand-in for Minecraft's PlayerList: the players on the server and the operators with their permission levels.
package net.minecraft.server.management;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.network.NetworkRegistry;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayerEntity> players = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> ops = new ConcurrentHashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayerEntity> func_181057_v() {
        return players;
    }

    public void op(GameProfile profile, int level) {
        // Operators are keyed by name here, while the game's op list keys profiles by UUID.
        ops.put(profile.getName(), level);
    }

    public boolean isOp(GameProfile profile) {
        return ops.containsKey(profile.getName());
    }

    public int getPermissionLevel(GameProfile profile) {
        return ops.getOrDefault(profile.getName(), 0);
    }

    /**
     * Connects a client: refused unless both sides accept each other's mod channel versions.
     */
    public ServerPlayerEntity placeNewPlayer(ClientPlayNetHandler client, GameProfile profile) {
        if (!NetworkRegistry.acceptsVersions()) {
            throw new IllegalStateException("Connection refused: the mod channel versions do not match");
        }
        ServerPlayerEntity player = new ServerPlayerEntity(server.func_241755_D_(), profile);
        player.field_71135_a = new ServerPlayNetHandler(server, player, client);
        client.setServerHandler(player.field_71135_a);
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void remove(ServerPlayerEntity player) {
        // Here the player only leaves the list, while the game also saves the player and removes
        // it from its world.
        players.remove(player);
    }
}
