// Stand-in for Forge's ClientPlayerNetworkEvent: the client's connection events, here leaving the server.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    public static class LoggedOutEvent extends ClientPlayerNetworkEvent {
    }
}
