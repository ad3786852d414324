/*
 * Carries a policy snapshot and the receiving player's edit permission from the server to the
 * client. encode writes the policy through InventoryPolicyCodec and then adds the flag. decode
 * must read the two in the same order. handle stores both in ClientInventoryLockState on the
 * client's main thread.
 */
package xyz.evrelia.inventoryfreeze.network.packet.clientbound;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

import xyz.evrelia.inventoryfreeze.client.state.ClientInventoryLockState;
import xyz.evrelia.inventoryfreeze.network.codec.InventoryPolicyCodec;
import xyz.evrelia.inventoryfreeze.policy.InventoryPolicySnapshot;

/**
 * Sends the server's policy and whether the receiving player may edit it to the client.
 */
public final class InventoryPolicySyncPacket {
    private final InventoryPolicySnapshot policy;
    private final boolean editable;

    public InventoryPolicySyncPacket(InventoryPolicySnapshot policy, boolean editable) {
        this.policy = policy;
        this.editable = editable;
    }

    public static void encode(InventoryPolicySyncPacket message, PacketBuffer buffer) {
        InventoryPolicyCodec.encode(message.policy, buffer);
        // The flag is written after the policy, so decode reads it only after the codec has
        // consumed every policy byte.
        buffer.writeBoolean(message.editable);
    }

    public static InventoryPolicySyncPacket decode(PacketBuffer buffer) {
        InventoryPolicySnapshot policy = InventoryPolicyCodec.decode(buffer);
        return new InventoryPolicySyncPacket(policy, buffer.readBoolean());
    }

    public static void handle(
            InventoryPolicySyncPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // enqueueWork defers the update from the network thread to the main thread, so the client
        // state is changed there.
        context.enqueueWork(() -> ClientInventoryLockState.update(message.policy, message.editable));
        // The packet is marked handled right away, even though the queued update runs later.
        context.setPacketHandled(true);
    }
}
