/*
 * Darkens each slot that the lock policy reports as locked while a container screen draws its
 * foreground layer, and can also draw a lock icon on top. The locked slots are gathered once per
 * frame and reused by both passes. Icons are drawn only when the client config enables them and at
 * least one slot is locked.
 */
package xyz.evrelia.inventoryfreeze.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.inventory.container.Slot;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.GuiContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import xyz.evrelia.inventoryfreeze.InventoryFreezeMod;
import xyz.evrelia.inventoryfreeze.config.client.InventoryFreezeClientConfig;
import xyz.evrelia.inventoryfreeze.policy.InventoryLockPolicy;

@OnlyIn(Dist.CLIENT)
public final class InventoryOverlayRenderer {
    private static final int LOCK_OVERLAY_COLOR = 0x60000000;
    private static final int SLOT_SIZE = 16;
    private static final int ICON_WIDTH = 13;
    private static final int ICON_HEIGHT = 16;
    /**
     * Full pixel size of the icon image, passed both as the region size and as the texture size,
     * so the whole image is scaled into ICON_WIDTH by ICON_HEIGHT.
     */
    private static final int ICON_TEXTURE_WIDTH = 110;
    private static final int ICON_TEXTURE_HEIGHT = 135;
    private static final ResourceLocation LOCK_ICON =
            new ResourceLocation(InventoryFreezeMod.MOD_ID, "textures/gui/ogg-lock-icon.png");

    @SubscribeEvent
    public void onDrawForeground(GuiContainerEvent.DrawForeground event) {
        ContainerScreen<?> screen = event.getGuiContainer();
        MatrixStack matrixStack = event.getMatrixStack();
        List<Slot> lockedSlots = findLockedSlots(screen);

        for (Slot slot : lockedSlots) {
            // Slot coordinates are used as given, in the foreground layer's space. A slot at (8,
            // 84) gets a filled rectangle from (8, 84) to (24, 100).
            AbstractGui.func_238467_a_(
                    matrixStack,
                    slot.field_75223_e,
                    slot.field_75221_f,
                    slot.field_75223_e + SLOT_SIZE,
                    slot.field_75221_f + SLOT_SIZE,
                    LOCK_OVERLAY_COLOR
            );
        }

        if (!lockedSlots.isEmpty() && InventoryFreezeClientConfig.showLockIconOverlay()) {
            drawLockIcons(lockedSlots, matrixStack);
        }
    }

    /**
     * Walks the screen's container slot list in order and keeps every slot the policy marks as
     * locked. If none are locked, it returns an empty list, and the caller then draws nothing.
     */
    private static List<Slot> findLockedSlots(ContainerScreen<?> screen) {
        List<Slot> lockedSlots = new ArrayList<>();

        for (Slot slot : screen.func_212873_a_().field_75151_b) {
            if (InventoryLockPolicy.isSlotLocked(slot)) {
                lockedSlots.add(slot);
            }
        }

        return lockedSlots;
    }

    private static void drawLockIcons(List<Slot> lockedSlots, MatrixStack matrixStack) {
        // The texture is bound once before the loop because every icon uses the same image. Colour
        // is reset to opaque white so an earlier tint does not colour the icon, and blending keeps
        // the icon's transparent pixels see-through.
        Minecraft.func_71410_x().func_110434_K().func_110577_a(LOCK_ICON);
        RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        for (Slot slot : lockedSlots) {
            // Each icon is shifted one pixel right of the slot origin, so the 13-pixel-wide icon
            // sits inside the 16-pixel slot.
            AbstractGui.func_238466_a_(
                    matrixStack,
                    slot.field_75223_e + 1,
                    slot.field_75221_f,
                    ICON_WIDTH,
                    ICON_HEIGHT,
                    0.0f,
                    0.0f,
                    ICON_TEXTURE_WIDTH,
                    ICON_TEXTURE_HEIGHT,
                    ICON_TEXTURE_WIDTH,
                    ICON_TEXTURE_HEIGHT
            );
        }

        // Blending is switched off again so later drawing in the same frame does not inherit it.
        RenderSystem.disableBlend();
    }
}
