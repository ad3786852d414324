/*
 * Forge event handlers wire the mod into the server lifecycle. On server start, the saved state is
 * seeded from config; when commands are registered, the command tree is added. Login, respawn and
 * dimension changes each resend the current policy to the affected player. The handlers are
 * instance methods, so an instance must be registered on the event bus.
 */
package xyz.evrelia.inventoryfreeze.server.event;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.server.FMLServerStartedEvent;

import xyz.evrelia.inventoryfreeze.server.command.InventoryFreezeCommand;
import xyz.evrelia.inventoryfreeze.server.policy.InventoryPolicyDefaultsInitializer;
import xyz.evrelia.inventoryfreeze.server.sync.InventoryPolicySynchronizer;

public final class InventoryFreezeServerEvents
{
    @SubscribeEvent
    public void onServerStarted(FMLServerStartedEvent event)
    {
        InventoryPolicyDefaultsInitializer.initializeNewWorld(event.getServer());
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event)
    {
        InventoryFreezeCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event)
    {
        sync(event);
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event)
    {
        sync(event);
    }

    @SubscribeEvent
    public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event)
    {
        sync(event);
    }

    private static void sync(PlayerEvent event)
    {
        // The type check keeps the sync off any non-server player instance that the event may
        // carry.
        if (event.getPlayer() instanceof ServerPlayerEntity)
        {
            InventoryPolicySynchronizer.syncToPlayer((ServerPlayerEntity) event.getPlayer());
        }
    }
}
