// Stand-in for Forge's NetworkEvent: the context a received mod message is handled in.
package net.minecraftforge.fml.network;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public class NetworkEvent extends Event {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayerEntity sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayerEntity sender) {
            this.direction = direction;
            this.sender = sender;
        }

        /**
         * The player who sent the message on the server; null on the client.
         */
        public ServerPlayerEntity getSender() {
            return sender;
        }

        /**
         * Runs the work on the main thread of the side that received the message.
         */
        public void enqueueWork(Runnable runnable) {
            if (direction == NetworkDirection.PLAY_TO_CLIENT) {
                Minecraft.func_71410_x().execute(runnable);
            } else {
                ServerLifecycleHooks.getCurrentServer().execute(runnable);
            }
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
