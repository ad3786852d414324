/*
 * Carries the same data as the sync packet, a policy snapshot followed by an edit flag, and its
 * wire layout is the same. On the client, handle first stores the snapshot and the flag in
 * ClientInventoryLockState. It then opens the config screen. Both steps run in one task on the
 * main thread.
 */
package xyz.evrelia.inventoryfreeze.network.packet.clientbound;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

import xyz.evrelia.inventoryfreeze.client.screen.InventoryFreezeConfigScreenOpener;
import xyz.evrelia.inventoryfreeze.client.state.ClientInventoryLockState;
import xyz.evrelia.inventoryfreeze.network.codec.InventoryPolicyCodec;
import xyz.evrelia.inventoryfreeze.policy.InventoryPolicySnapshot;

/** Sends a policy snapshot and opens the config screen on the receiving client. */
public final class OpenInventoryConfigScreenPacket {
    private final InventoryPolicySnapshot policy;
    private final boolean editable;

    public OpenInventoryConfigScreenPacket(InventoryPolicySnapshot policy, boolean editable) {
        this.policy = policy;
        this.editable = editable;
    }

    /**
     * These package-private accessors give the decoded values to other classes in this package.
     */
    InventoryPolicySnapshot policy() {
        return policy;
    }

    boolean isEditable() {
        return editable;
    }

    public static void encode(OpenInventoryConfigScreenPacket message, PacketBuffer buffer) {
        InventoryPolicyCodec.encode(message.policy, buffer);
        // The flag trails the policy bytes, and decode relies on that order.
        buffer.writeBoolean(message.editable);
    }

    public static OpenInventoryConfigScreenPacket decode(PacketBuffer buffer) {
        InventoryPolicySnapshot policy = InventoryPolicyCodec.decode(buffer);
        // The boolean is read only after InventoryPolicyCodec.decode returns, because it sits
        // after the last slot index.
        return new OpenInventoryConfigScreenPacket(policy, buffer.readBoolean());
    }

    public static void handle(
            OpenInventoryConfigScreenPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(
                () -> {
                    // The state is updated before the opener runs in the same task, so the new
                    // policy and flag are already stored when the screen opens.
                    ClientInventoryLockState.update(message.policy, message.editable);
                    InventoryFreezeConfigScreenOpener.openFromCommand();
                });
        // The packet is marked handled without waiting for the queued task to run.
        context.setPacketHandled(true);
    }
}
