/*
 * Exposes ContainerScreen's hoveredSlot field through the Mixin @Accessor getter getHoveredSlot.
 */
package xyz.evrelia.inventoryfreeze.mixin.client;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.inventory.container.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ContainerScreen.class)
public interface ContainerScreenAccessor {
  @Accessor("hoveredSlot")
  Slot getHoveredSlot();
}
