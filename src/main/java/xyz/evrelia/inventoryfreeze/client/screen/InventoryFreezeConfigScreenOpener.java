/*
 * Passes a newly built config screen, with a null parent, to the Minecraft client instance.
 */
package xyz.evrelia.inventoryfreeze.client.screen;

import net.minecraft.client.Minecraft;

public final class InventoryFreezeConfigScreenOpener {
    private InventoryFreezeConfigScreenOpener() {
    }

    public static void openFromCommand() {
        Minecraft.func_71410_x().func_147108_a(InventoryFreezeConfigScreen.create(null));
    }
}
