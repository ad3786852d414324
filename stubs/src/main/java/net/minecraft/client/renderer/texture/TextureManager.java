// Stand-in for Minecraft's TextureManager: loads PNG textures from the resources on the class path and binds them.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Map<String, BufferedImage> textures = new ConcurrentHashMap<>();

    public void func_110577_a(ResourceLocation location) {
        RenderSystem.bindTexture(textures.computeIfAbsent(location.toString(), key -> load(location)));
    }

    private static BufferedImage load(ResourceLocation location) {
        String path = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        try (InputStream in = ClassLoader.getSystemResourceAsStream(path)) {
            // A missing texture throws here, whereas the game logs a warning and draws its
            // missing-texture image instead.
            if (in == null) throw new IllegalStateException("Missing texture " + location);
            return ImageIO.read(in);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
