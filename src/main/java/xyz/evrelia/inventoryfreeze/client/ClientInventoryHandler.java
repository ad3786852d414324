/*
 * Shows the lock on the client while the mod's lock flag is set. It shades every locked
 * player-inventory slot in a container screen and adds a red italic "Locked" line to the tooltip
 * of a hovered locked slot. Both handlers return early when func_184812_l_ holds for the player
 * and affect_creative_players is off, the same exemption the click mixin uses. Slots are matched
 * by their index in the backing inventory rather than their position in the container, so one
 * configured index marks the same item slot in every screen.
 */
package xyz.evrelia.inventoryfreeze.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.Slot;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.GuiContainerEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import xyz.evrelia.inventoryfreeze.InventoryFreezeConfig;
import xyz.evrelia.inventoryfreeze.InventoryFreezeMod;
import xyz.evrelia.inventoryfreeze.mixin.ContainerScreenAccessor;

@OnlyIn(Dist.CLIENT)
public class ClientInventoryHandler {

    @SubscribeEvent
    public void onDrawForeground(GuiContainerEvent.DrawForeground event) {
        // Nothing is drawn unless the mod's lock flag is set.
        if (!InventoryFreezeMod.INVENTORY_LOCKED) return;

        Minecraft mc = Minecraft.func_71410_x();
        ClientPlayerEntity player = mc.field_71439_g;
        if (player == null) return;

        if (player.func_184812_l_() && !InventoryFreezeConfig.affectCreativePlayers()) return;

        ContainerScreen<?> screen = event.getGuiContainer();
        MatrixStack matrixStack = event.getMatrixStack();
        for (Slot slot : screen.func_212873_a_().field_75151_b) {
            // The identity check keeps only slots whose field_75224_c is the very object in the
            // player's field_71071_by. Slots backed by any other inventory are never shaded, even
            // if their index is in the list.
            if (slot.field_75224_c == player.field_71071_by) {
                // getSlotIndex is the index within the backing inventory, which is what
                // locked_slots lists.
                int index = slot.getSlotIndex();
                if (InventoryFreezeConfig.isSlotLocked(index)) {
                    int x = slot.field_75223_e;
                    int y = slot.field_75221_f;
                    // The rectangle spans 16 pixels from the slot's corner, so a slot at (8, 84)
                    // is covered from (8, 84) to (24, 100).
                    AbstractGui.func_238467_a_(matrixStack, x, y, x + 16, y + 16, 0x60000000);
                }
            }
        }
    }

    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        if (!InventoryFreezeMod.INVENTORY_LOCKED) return;
        PlayerEntity playerEntity = event.getPlayer();
        if(playerEntity == null) return;
        if (playerEntity.func_184812_l_() && !InventoryFreezeConfig.affectCreativePlayers()) return;
        Minecraft mc = Minecraft.func_71410_x();
        // Tooltips shown outside a ContainerScreen are left untouched.
        if (!(mc.field_71462_r instanceof ContainerScreen))
            return;

        ContainerScreen<?> screen = (ContainerScreen<?>) mc.field_71462_r;
        // The hovered slot is read through the ContainerScreenAccessor mixin. It is null when the
        // pointer is over no slot.
        Slot hovered = ((ContainerScreenAccessor)screen).getHoveredSlot();
        if (hovered == null) return;
        if (hovered.field_75224_c == playerEntity.field_71071_by) {
            if (InventoryFreezeConfig.isSlotLocked(hovered.getSlotIndex())) {
                // The tag is appended after any existing tooltip lines.
                event.getToolTip().add(new StringTextComponent("Locked").func_240701_a_(TextFormatting.RED, TextFormatting.ITALIC));
            }
        }
    }
}
