// Stand-in for Minecraft's AbstractGui: fill and blit into RenderSystem's software framebuffer.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.image.BufferedImage;

public abstract class AbstractGui {
    /**
     * Fills the rectangle with an ARGB colour, blended over what is below.
     */
    public static void func_238467_a_(MatrixStack matrixStack, int x1, int y1, int x2, int y2, int color) {
        for (int y = Math.min(y1, y2); y < Math.max(y1, y2); y++) {
            for (int x = Math.min(x1, x2); x < Math.max(x1, x2); x++) {
                RenderSystem.plot(x, y, color, true);
            }
        }
    }

    /**
     * Draws the region u, v, uWidth, vHeight of the bound texture, whose size is textureWidth by
     * textureHeight, stretched over width by height at x, y.
     */
    public static void func_238466_a_(MatrixStack matrixStack, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        BufferedImage texture = RenderSystem.boundTexture();
        for (int dy = 0; dy < height; dy++) {
            for (int dx = 0; dx < width; dx++) {
                int tx = (int) ((u + (dx + 0.5f) * uWidth / width) * texture.getWidth() / textureWidth);
                int ty = (int) ((v + (dy + 0.5f) * vHeight / height) * texture.getHeight() / textureHeight);
                RenderSystem.plot(x + dx, y + dy, texture.getRGB(tx, ty), false);
            }
        }
    }
}
