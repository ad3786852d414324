// Stand-in for Forge's PacketDistributor: who a mod message is sent to, here one player.
package net.minecraftforge.fml.network;

import java.util.function.Supplier;

import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.IPacket;

public final class PacketDistributor {
    /**
     * Forge offers further targets, such as ALL and SERVER; this stub has only PLAYER.
     */
    public static final PacketDistributor PLAYER = new PacketDistributor();

    private PacketDistributor() {
    }

    public PacketTarget with(Supplier<ServerPlayerEntity> player) {
        return new PacketTarget(player.get());
    }

    public static final class PacketTarget {
        private final ServerPlayerEntity player;

        private PacketTarget(ServerPlayerEntity player) {
            this.player = player;
        }

        public void send(IPacket<ClientPlayNetHandler> packet) {
            player.field_71135_a.func_147359_a(packet);
        }
    }
}
