// Stand-in for Forge's ConfigTracker: opens each mod config's file, corrects it against its spec, and reloads it when it changes on disk.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileWatcher;
import com.electronwill.nightconfig.core.io.WritingMode;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.fml.loading.FMLPaths;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final List<ModConfig> configs = new CopyOnWriteArrayList<>();
    private final Map<ModConfig, CommentedFileConfig> files = new ConcurrentHashMap<>();

    public void trackConfig(ModConfig config) {
        configs.add(config);
    }

    /**
     * A server config a world does not have yet starts as a copy of defaultconfigs/ in the game
     * directory, when there is one.
     */
    public void loadConfigs(ModConfig.Type type, Path directory) {
        for (ModConfig config : configs) {
            if (config.getType() != type) continue;
            Path file = directory.resolve(config.getFileName());
            Path defaults = FMLPaths.GAMEDIR.get().resolve("defaultconfigs").resolve(config.getFileName());
            try {
                Files.createDirectories(directory);
                if (type == ModConfig.Type.SERVER && !Files.exists(file) && Files.exists(defaults)) {
                    Files.copy(defaults, file);
                }
                CommentedFileConfig data = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().writingMode(WritingMode.REPLACE).build();
                data.load();
                config.getSpec().setConfig(data);
                files.put(config, data);
                config.getContainer().getEventBus().post(new ModConfig.Loading(config));
                FileWatcher.defaultInstance().addWatch(file, () -> reload(config, data));
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
    }

    private void reload(ModConfig config, CommentedFileConfig data) {
        if (files.get(config) != data) return;
        data.load();
        config.getSpec().setConfig(data);
        config.getContainer().getEventBus().post(new ModConfig.Reloading(config));
    }

    public void unloadConfigs(ModConfig.Type type) {
        for (ModConfig config : configs) {
            CommentedFileConfig data = config.getType() == type ? files.remove(config) : null;
            if (data == null) continue;
            FileWatcher.defaultInstance().removeWatch(data.getNioPath());
            config.getSpec().setConfig(null);
            data.close();
        }
    }
}
