/*
 * Carries one boolean lock flag over the network: encode writes it, decode reads it back into a
 * new packet, and handle applies it to the mod's client lock state.
 */
package xyz.evrelia.inventoryfreeze;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class LockStatePacket {

    private final boolean locked;

    public LockStatePacket(boolean locked) {
        this.locked = locked;
    }

    public static void encode(LockStatePacket msg, PacketBuffer buf) {
        buf.writeBoolean(msg.locked);
    }

    public static LockStatePacket decode(PacketBuffer buf) {
        return new LockStatePacket(buf.readBoolean());
    }

    public static void handle(LockStatePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // enqueueWork moves the state change onto the main game thread instead of running it on
        // the network thread that delivered the packet.
        context.enqueueWork(() -> InventoryFreezeMod.setClientLockState(msg.locked));
        context.setPacketHandled(true);
    }
}
