/*
 * Seeds the saved freeze state with the config's initial enabled value through the state's
 * initialize call; the server-started handler calls it.
 */
package xyz.evrelia.inventoryfreeze.server.policy;

import net.minecraft.server.MinecraftServer;

import xyz.evrelia.inventoryfreeze.config.InventoryFreezeConfig;
import xyz.evrelia.inventoryfreeze.server.state.InventoryFreezeState;

public final class InventoryPolicyDefaultsInitializer
{
    private InventoryPolicyDefaultsInitializer() {}

    public static void initializeNewWorld(MinecraftServer server)
    {
        InventoryFreezeState.get(server).initialize(InventoryFreezeConfig.initialEnabled());
    }
}
