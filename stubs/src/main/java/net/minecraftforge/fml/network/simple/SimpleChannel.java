// Stand-in for Forge's SimpleChannel: encodes mod messages to bytes, sends them across the connection and decodes and handles them there.
package net.minecraftforge.fml.network.simple;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Supplier<String> networkProtocolVersion;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, Message<?>> byIndex = new ConcurrentHashMap<>();
    private final Map<Class<?>, Message<?>> byType = new ConcurrentHashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.networkProtocolVersion = networkProtocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    /**
     * Tests the channel's own version against both predicates, whereas Forge tests each against
     * the version the other end reports when it connects.
     */
    public boolean acceptsVersions() {
        return clientAcceptedVersions.test(networkProtocolVersion.get()) && serverAcceptedVersions.test(networkProtocolVersion.get());
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer, Optional<NetworkDirection> direction) {
        Message<MSG> message = new Message<>(index, encoder, decoder, messageConsumer, direction);
        byIndex.put(index, message);
        byType.put(messageType, message);
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        byte[] bytes = encode(message);
        target.send(client -> receive(bytes, NetworkDirection.PLAY_TO_CLIENT, null));
    }

    public <MSG> void sendToServer(MSG message) {
        byte[] bytes = encode(message);
        Minecraft.func_71410_x().func_147114_u().send(server -> receive(bytes, NetworkDirection.PLAY_TO_SERVER, server.field_147369_b));
    }

    @SuppressWarnings("unchecked")
    private <MSG> byte[] encode(MSG message) {
        Message<MSG> registered = (Message<MSG>) byType.get(message.getClass());
        if (registered == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        PacketBuffer buffer = new PacketBuffer();
        // Writes the index as a VarInt, whereas Forge writes it as one unsigned byte.
        buffer.func_150787_b(registered.index);
        registered.encoder.accept(message, buffer);
        return buffer.toByteArray();
    }

    /**
     * Decodes the message by its index and hands it to its handler; one that arrives travelling the
     * wrong way is dropped.
     */
    private void receive(byte[] bytes, NetworkDirection direction, ServerPlayerEntity sender) {
        PacketBuffer buffer = new PacketBuffer(bytes);
        Message<?> message = byIndex.get(buffer.func_150792_a());
        if (message == null || message.direction.map(expected -> expected != direction).orElse(false)) {
            System.err.println("[" + name + "] Dropped a message that is not registered for " + direction);
            return;
        }
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        message.handle(buffer, context);
        if (!context.getPacketHandled()) {
            System.err.println("[" + name + "] A message was not handled");
        }
    }

    private static final class Message<MSG> {
        private final int index;
        private final BiConsumer<MSG, PacketBuffer> encoder;
        private final Function<PacketBuffer, MSG> decoder;
        private final BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer;
        private final Optional<NetworkDirection> direction;

        Message(int index, BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer, Optional<NetworkDirection> direction) {
            this.index = index;
            this.encoder = encoder;
            this.decoder = decoder;
            this.consumer = consumer;
            this.direction = direction;
        }

        void handle(PacketBuffer buffer, NetworkEvent.Context context) {
            consumer.accept(decoder.apply(buffer), () -> context);
        }
    }
}
