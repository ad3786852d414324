/*
 * Clears the cached client lock state when the player logs out, so a policy synchronized from one
 * server is not kept after joining another.
 */
package xyz.evrelia.inventoryfreeze.client.event;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import xyz.evrelia.inventoryfreeze.client.state.ClientInventoryLockState;

@OnlyIn(Dist.CLIENT)
public final class ClientConnectionEvents {
    @SubscribeEvent
    public void onLogout(ClientPlayerNetworkEvent.LoggedOutEvent event) {
        ClientInventoryLockState.clear();
    }
}
