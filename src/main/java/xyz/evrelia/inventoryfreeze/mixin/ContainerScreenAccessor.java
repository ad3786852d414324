/*
 * A mixin accessor that exposes ContainerScreen's hoveredSlot field, so ClientInventoryHandler can
 * tell which slot a tooltip belongs to.
 */
package xyz.evrelia.inventoryfreeze.mixin;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.inventory.container.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ContainerScreen.class)
public interface ContainerScreenAccessor {

    @Accessor("hoveredSlot")
    Slot getHoveredSlot();
}
