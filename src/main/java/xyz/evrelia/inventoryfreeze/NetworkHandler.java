/*
 * Creates the mod's single network channel and registers the lock-state packet on it. register
 * must run before any LockStatePacket is sent or received.
 */
package xyz.evrelia.inventoryfreeze;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class NetworkHandler {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both acceptance predicates require exactly the string "1", so a peer reporting any other
     * protocol version is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("inventoryfreeze", "main"),
        () -> PROTOCOL_VERSION,
        version -> PROTOCOL_VERSION.equals(version),
        version -> PROTOCOL_VERSION.equals(version)
    );

    public static void register() {
        // Ids start at 0 and increase with each registration, so LockStatePacket gets 0. Both
        // sides must register messages in the same order.
        int id = 0;
        CHANNEL.registerMessage(
            id++,
            LockStatePacket.class,
            LockStatePacket::encode,
            LockStatePacket::decode,
            LockStatePacket::handle);
    }
}
