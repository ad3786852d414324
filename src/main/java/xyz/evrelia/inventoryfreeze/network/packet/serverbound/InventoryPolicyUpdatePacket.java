/*
 * Carries an edited lock policy from a client to the server. Forge calls encode to write the
 * snapshot through InventoryPolicyCodec and decode to rebuild it on arrival. handle then queues
 * InventoryPolicyUpdater.apply for the main server thread, and that call checks permissions before
 * changing anything.
 */
package xyz.evrelia.inventoryfreeze.network.packet.serverbound;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

import xyz.evrelia.inventoryfreeze.network.codec.InventoryPolicyCodec;
import xyz.evrelia.inventoryfreeze.policy.InventoryPolicySnapshot;
import xyz.evrelia.inventoryfreeze.server.policy.InventoryPolicyUpdater;

public final class InventoryPolicyUpdatePacket
{
    private final InventoryPolicySnapshot policy;

    public InventoryPolicyUpdatePacket(InventoryPolicySnapshot policy)
    {
        this.policy = policy;
    }

    public static void encode(InventoryPolicyUpdatePacket message, PacketBuffer buffer)
    {
        InventoryPolicyCodec.encode(message.policy, buffer);
    }

    public static InventoryPolicyUpdatePacket decode(PacketBuffer buffer)
    {
        return new InventoryPolicyUpdatePacket(InventoryPolicyCodec.decode(buffer));
    }

    public static void handle(InventoryPolicyUpdatePacket message, Supplier<NetworkEvent.Context> contextSupplier)
    {
        NetworkEvent.Context context = contextSupplier.get();
        // Read here on the network thread so the queued task captures it; it may be null, and
        // apply returns early in that case.
        ServerPlayerEntity sender = context.getSender();

        // update the server config and sync back to all players if the sender can edit the config.
        context.enqueueWork(() -> InventoryPolicyUpdater.apply(message.policy, sender));
        // Marks the packet handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
