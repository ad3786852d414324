// Stand-in for Minecraft's ContainerScreen: a container's screen, drawn into the software framebuffer, with the hovered slot's tooltip.
package net.minecraft.client.gui.screen.inventory;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.event.GuiContainerEvent;
import net.minecraftforge.common.MinecraftForge;

public class ContainerScreen<T extends Container> extends Screen {
    private static final int WIDTH = 176;
    protected final T menu;
    protected Slot hoveredSlot;

    public ContainerScreen(T menu, ITextComponent title) {
        super(title);
        this.menu = menu;
    }

    public T func_212873_a_() {
        return menu;
    }

    /**
     * Draws the background, the slots and a swatch for each item, then lets the foreground event draw on top.
     */
    public BufferedImage render() {
        int height = menu.field_75151_b.stream().mapToInt(slot -> slot.field_75221_f).max().orElse(0) + 24;
        BufferedImage image = new BufferedImage(WIDTH, height, BufferedImage.TYPE_INT_ARGB);
        RenderSystem.setFramebuffer(image);
        MatrixStack matrixStack = new MatrixStack();
        AbstractGui.func_238467_a_(matrixStack, 0, 0, WIDTH, height, 0xFFC6C6C6);
        for (Slot slot : menu.field_75151_b) {
            int x = slot.field_75223_e;
            int y = slot.field_75221_f;
            AbstractGui.func_238467_a_(matrixStack, x - 1, y - 1, x + 17, y + 17, 0xFF373737);
            AbstractGui.func_238467_a_(matrixStack, x, y, x + 16, y + 16, 0xFF8B8B8B);
            ItemStack stack = slot.func_75211_c();
            if (!stack.func_190926_b()) {
                AbstractGui.func_238467_a_(matrixStack, x + 2, y + 2, x + 14, y + 14, 0xFF000000 | stack.func_77973_b().toString().hashCode() & 0xFFFFFF);
            }
        }
        MinecraftForge.EVENT_BUS.post(new GuiContainerEvent.DrawForeground(this, matrixStack));
        return image;
    }

    /**
     * Moves the mouse over a slot (or off every slot with -1); the tooltip lines of its stack, if any.
     */
    public List<ITextComponent> hover(int slotId) {
        hoveredSlot = slotId < 0 ? null : menu.field_75151_b.get(slotId);
        ItemStack stack = hoveredSlot == null ? ItemStack.field_190927_a : hoveredSlot.func_75211_c();
        return stack.func_190926_b() ? Collections.emptyList() : stack.getTooltipLines(Minecraft.func_71410_x().field_71439_g);
    }
}
