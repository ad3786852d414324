// Stand-in for Blaze3D's RenderSystem: the drawing state, over a software framebuffer the host can save as a PNG.
package com.mojang.blaze3d.systems;

import java.awt.image.BufferedImage;

public final class RenderSystem {
    private static BufferedImage framebuffer = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
    private static BufferedImage texture;
    private static float[] color = {1.0f, 1.0f, 1.0f, 1.0f};
    private static boolean blend;

    private RenderSystem() {
    }

    public static void color4f(float red, float green, float blue, float alpha) {
        color = new float[] {red, green, blue, alpha};
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    /**
     * Source alpha over one minus source alpha is the only function the software blend has.
     */
    public static void defaultBlendFunc() {
    }

    public static void setFramebuffer(BufferedImage image) {
        framebuffer = image;
    }

    public static void bindTexture(BufferedImage image) {
        texture = image;
    }

    public static BufferedImage boundTexture() {
        if (texture == null) throw new IllegalStateException("No texture bound");
        return texture;
    }

    /**
     * Draws one pixel tinted by the current colour, blended over the framebuffer when asked to or
     * when blending is on.
     */
    public static void plot(int x, int y, int argb, boolean alwaysBlend) {
        if (x < 0 || y < 0 || x >= framebuffer.getWidth() || y >= framebuffer.getHeight()) return;
        float alpha = (argb >>> 24) / 255.0f * color[3];
        if (!alwaysBlend && !blend) alpha = 1.0f;
        int below = framebuffer.getRGB(x, y);
        int out = 0xFF000000;
        for (int shift = 0, channel = 2; shift <= 16; shift += 8, channel--) {
            float source = (argb >> shift & 0xFF) * color[channel];
            out |= Math.round(source * alpha + (below >> shift & 0xFF) * (1 - alpha)) << shift;
        }
        framebuffer.setRGB(x, y, out);
    }
}
