package xyz.evrelia.inventoryfreeze.client.integration;

import net.minecraftforge.fml.ExtensionPoint;
import net.minecraftforge.fml.ModLoadingContext;

import xyz.evrelia.inventoryfreeze.client.screen.InventoryFreezeConfigScreen;

/**
 * Puts the mod's config screen behind the config button of the mod list.
 */
public final class ClientModListIntegration {
    private ClientModListIntegration() {
    }

    public static void register() {
        ModLoadingContext.get().registerExtensionPoint(
                ExtensionPoint.CONFIGGUIFACTORY,
                () -> (minecraft, parent) -> InventoryFreezeConfigScreen.create(parent));
    }
}
