// Stand-in for Forge's ModLoader: finds each mod named by a META-INF/mods.toml on the class path, constructs its @Mod class and runs its setup.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import net.minecraft.util.text.LanguageMap;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;

public final class ModLoader {
    private static final List<ModContainer> MODS = new CopyOnWriteArrayList<>();

    private ModLoader() {
    }

    /**
     * Once a game: constructs every mod, loads the client configs, then runs common setup with its
     * enqueued work, then client setup.
     */
    public static synchronized void loadMods() {
        if (!MODS.isEmpty()) return;
        LanguageMap.load("minecraft");
        try {
            for (URL modsToml : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
                Config toml = TomlFormat.instance().createParser().parse(modsToml);
                for (Config mod : toml.<List<Config>>get("mods")) {
                    String modId = mod.get("modId");
                    ModContainer container = new ModContainer(modId);
                    MODS.add(container);
                    ModLoadingContext.get().setActiveContainer(container);
                    Class.forName(findModClass(modsToml, modId)).getConstructor().newInstance();
                    LanguageMap.load(modId);
                }
            }
        } catch (ReflectiveOperationException | IOException | URISyntaxException exception) {
            // Here the first failure stops all loading, while Forge gathers mod errors and reports
            // them together.
            throw new IllegalStateException("Could not load the mods", exception);
        }
        // Only client configs are loaded here, while Forge also loads common configs at this
        // point.
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, FMLPaths.CONFIGDIR.get());
        for (ModContainer mod : MODS) {
            // Mods run one at a time here, and each mod's enqueued work runs right after its own
            // handler, while Forge runs the handlers in parallel and the enqueued work after all
            // of them.
            FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
            mod.getEventBus().post(setup);
            setup.runEnqueuedWork();
        }
        MODS.forEach(mod -> mod.getEventBus().post(new FMLClientSetupEvent()));
    }

    public static ModContainer getMod(String modId) {
        return MODS.stream().filter(mod -> mod.getModId().equals(modId)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No mod " + modId));
    }

    /**
     * Reads the class files beside mods.toml, without loading them, for the one marked @Mod(modId).
     */
    private static String findModClass(URL modsToml, String modId) throws IOException, URISyntaxException {
        URI uri = modsToml.toURI();
        try (FileSystem jar = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Collections.emptyMap()) : null;
             Stream<Path> files = Files.walk(jar != null ? jar.getPath("/") : Paths.get(uri).getParent().getParent())) {
            for (Iterator<Path> classes = files.filter(file -> file.toString().endsWith(".class")).iterator(); classes.hasNext(); ) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(classes.next())).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode annotation : node.visibleAnnotations == null ? Collections.<AnnotationNode>emptyList() : node.visibleAnnotations) {
                    if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;") && annotation.values.contains(modId)) {
                        return node.name.replace('/', '.');
                    }
                }
            }
        }
        throw new IllegalStateException("No class marked @Mod(\"" + modId + "\") beside " + modsToml);
    }
}
