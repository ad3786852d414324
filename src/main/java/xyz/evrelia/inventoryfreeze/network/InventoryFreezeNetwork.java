/*
 * Sets up one SimpleChannel that carries all three policy messages between client and server.
 * register() must run before any send method, because the channel only knows a message type after
 * its registration. The server uses sendPolicyToPlayer and openConfigScreen to push a snapshot and
 * an edit flag to a single player. The client uses sendPolicyUpdate to send an edited snapshot
 * back.
 */
package xyz.evrelia.inventoryfreeze.network;

import java.util.Optional;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.network.simple.SimpleChannel;

import xyz.evrelia.inventoryfreeze.network.packet.clientbound.InventoryPolicySyncPacket;
import xyz.evrelia.inventoryfreeze.network.packet.clientbound.OpenInventoryConfigScreenPacket;
import xyz.evrelia.inventoryfreeze.network.packet.serverbound.InventoryPolicyUpdatePacket;
import xyz.evrelia.inventoryfreeze.policy.InventoryPolicySnapshot;

public final class InventoryFreezeNetwork {
    /**
     * Both sides compare this string with equals, so only a peer reporting the same value is
     * accepted. Change it whenever any message's byte layout changes.
     */
    private static final String PROTOCOL_VERSION = "5";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("inventoryfreeze", "policy"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    private InventoryFreezeNetwork() {
    }

    public static void register() {
        // The discriminators 0, 1 and 2 decide which decoder reads an incoming packet, so each id
        // must map to the same class on client and server.
        CHANNEL.registerMessage(
                0,
                InventoryPolicySyncPacket.class,
                InventoryPolicySyncPacket::encode,
                InventoryPolicySyncPacket::decode,
                InventoryPolicySyncPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        // Registered only for PLAY_TO_SERVER, so the update is handled only in the
        // client-to-server direction.
        CHANNEL.registerMessage(
                1,
                InventoryPolicyUpdatePacket.class,
                InventoryPolicyUpdatePacket::encode,
                InventoryPolicyUpdatePacket::decode,
                InventoryPolicyUpdatePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(
                2,
                OpenInventoryConfigScreenPacket.class,
                OpenInventoryConfigScreenPacket::encode,
                OpenInventoryConfigScreenPacket::decode,
                OpenInventoryConfigScreenPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    /**
     * The edit flag travels in the same packet as the snapshot, so the client never holds one
     * without the other.
     */
    public static void sendPolicyToPlayer(
            ServerPlayerEntity player,
            InventoryPolicySnapshot policy,
            boolean editable) {
        // PacketDistributor.PLAYER sends to the given player's connection only, not to every
        // connected player.
        CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new InventoryPolicySyncPacket(policy, editable));
    }

    public static void sendPolicyUpdate(InventoryPolicySnapshot policy) {
        // sendToServer goes over the local client's connection, so only client-side code can call
        // this.
        CHANNEL.sendToServer(new InventoryPolicyUpdatePacket(policy));
    }

    /**
     * The payload is the same as a sync, but the client's handler also opens the config screen
     * after storing it.
     */
    public static void openConfigScreen(
            ServerPlayerEntity player,
            InventoryPolicySnapshot policy,
            boolean editable) {
        CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new OpenInventoryConfigScreenPacket(policy, editable));
    }
}
