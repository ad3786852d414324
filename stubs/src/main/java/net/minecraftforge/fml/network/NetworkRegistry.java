// Stand-in for Forge's NetworkRegistry: the mods' channels and the version check a connection must pass.
package net.minecraftforge.fml.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public final class NetworkRegistry {
    private static final List<SimpleChannel> CHANNELS = new CopyOnWriteArrayList<>();

    private NetworkRegistry() {
    }

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        SimpleChannel channel = new SimpleChannel(name, networkProtocolVersion, clientAcceptedVersions, serverAcceptedVersions);
        CHANNELS.add(channel);
        return channel;
    }

    /**
     * Both ends of the integrated connection have the same channels: each end must accept the
     * version the other reports.
     */
    public static boolean acceptsVersions() {
        return CHANNELS.stream().allMatch(SimpleChannel::acceptsVersions);
    }
}
