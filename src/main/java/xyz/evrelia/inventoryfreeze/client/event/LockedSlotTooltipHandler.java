/*
 * Adds a red italic "locked" line to an item tooltip when the cursor is over a locked slot in an
 * open container screen. The hovered slot comes from an accessor on ContainerScreen, and its lock
 * status comes from the shared lock policy.
 */
package xyz.evrelia.inventoryfreeze.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.inventory.container.Slot;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import xyz.evrelia.inventoryfreeze.mixin.client.ContainerScreenAccessor;
import xyz.evrelia.inventoryfreeze.policy.InventoryLockPolicy;

@OnlyIn(Dist.CLIENT)
public final class LockedSlotTooltipHandler {
    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        // Only a container screen has a hovered slot to check. instanceof is also false when no
        // screen is open, so that case returns here as well.
        if (!(Minecraft.func_71410_x().field_71462_r instanceof ContainerScreen)) {
            return;
        }

        ContainerScreen<?> screen = (ContainerScreen<?>) Minecraft.func_71410_x().field_71462_r;
        Slot hoveredSlot = ((ContainerScreenAccessor) screen).getHoveredSlot();
        // hoveredSlot is null when the cursor is not over any slot, and then the tooltip is left
        // unchanged.
        if (hoveredSlot != null && InventoryLockPolicy.isSlotLocked(hoveredSlot)) {
            event.getToolTip().add(new TranslationTextComponent("tooltip.inventoryfreeze.locked")
                    .func_240701_a_(TextFormatting.RED, TextFormatting.ITALIC));
        }
    }
}
