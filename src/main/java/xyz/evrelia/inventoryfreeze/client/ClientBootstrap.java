/*
 * Collects client-side registration in one place. The mod constructor calls mod-list integration
 * only on the client. During client setup, three Forge bus handlers are registered, for the slot
 * overlay, locked-slot tooltips and logout cleanup.
 */
package xyz.evrelia.inventoryfreeze.client;

import net.minecraftforge.common.MinecraftForge;

import xyz.evrelia.inventoryfreeze.client.event.ClientConnectionEvents;
import xyz.evrelia.inventoryfreeze.client.event.InventoryOverlayRenderer;
import xyz.evrelia.inventoryfreeze.client.event.LockedSlotTooltipHandler;
import xyz.evrelia.inventoryfreeze.client.integration.ClientModListIntegration;

public final class ClientBootstrap {
    private ClientBootstrap() {
    }

    public static void registerModListIntegration() {
        ClientModListIntegration.register();
    }

    public static void registerForgeEvents() {
        MinecraftForge.EVENT_BUS.register(new InventoryOverlayRenderer());
        MinecraftForge.EVENT_BUS.register(new LockedSlotTooltipHandler());
        MinecraftForge.EVENT_BUS.register(new ClientConnectionEvents());
    }
}
