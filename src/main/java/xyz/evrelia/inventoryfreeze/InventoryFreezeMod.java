/*
 * Entry point that wires the mod into Forge loading. The constructor subscribes setup and config
 * listeners to the mod event bus, runs mod-list integration through DistExecutor on the client,
 * loads the stored defaults, registers the client and server config specs, and puts the server
 * event handler on the global Forge bus. Network channels are registered later, during common
 * setup. Client Forge handlers are registered during client setup.
 */
package xyz.evrelia.inventoryfreeze;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import xyz.evrelia.inventoryfreeze.client.ClientBootstrap;
import xyz.evrelia.inventoryfreeze.config.InventoryFreezeConfig;
import xyz.evrelia.inventoryfreeze.config.InventoryFreezeConfigEvents;
import xyz.evrelia.inventoryfreeze.config.client.InventoryFreezeClientConfig;
import xyz.evrelia.inventoryfreeze.config.defaults.InventoryFreezeDefaults;
import xyz.evrelia.inventoryfreeze.network.InventoryFreezeNetwork;
import xyz.evrelia.inventoryfreeze.server.event.InventoryFreezeServerEvents;

@Mod(InventoryFreezeMod.MOD_ID)
public final class InventoryFreezeMod {
    public static final String MOD_ID = "inventoryfreeze";
    /**
     * Volatile, so a write made on one thread is seen by reads on another thread without further
     * locking.
     */
    public static volatile boolean INVENTORY_LOCKED;

    public static void setClientLockState(boolean locked) {
        INVENTORY_LOCKED = locked;
    }

    public InventoryFreezeMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        InventoryFreezeConfigEvents configEvents = new InventoryFreezeConfigEvents();

        modBus.addListener(this::onCommonSetup);
        modBus.addListener(this::onClientSetup);
        modBus.addListener(configEvents::onLoading);
        modBus.addListener(configEvents::onReloading);

        // The supplier-of-method-reference form keeps ClientBootstrap from being loaded unless the
        // physical side is the client, so a dedicated server never touches the client-only
        // classes.
        DistExecutor.safeRunWhenOn(
                Dist.CLIENT,
                () -> ClientBootstrap::registerModListIntegration
        );

        InventoryFreezeDefaults.load();
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, InventoryFreezeClientConfig.CLIENT_SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, InventoryFreezeConfig.SERVER_SPEC);

        MinecraftForge.EVENT_BUS.register(new InventoryFreezeServerEvents());
    }

    private void onCommonSetup(FMLCommonSetupEvent event) {
        // Common setup runs in parallel across mods, so enqueueWork defers channel registration to
        // the main thread.
        event.enqueueWork(InventoryFreezeNetwork::register);
    }

    private void onClientSetup(FMLClientSetupEvent event) {
        ClientBootstrap.registerForgeEvents();
    }
}
