// Stand-in for Forge's ConfigTracker: opens each mod config's file, corrects it against its spec, and reloads it when it changes on disk.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import net.minecraftforge.fml.loading.FMLPaths;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final List<ModConfig> configs = new CopyOnWriteArrayList<>();
    private final Map<ModConfig, CommentedFileConfig> files = new ConcurrentHashMap<>();
    private final Map<Path, ModConfig> watchedFiles = new ConcurrentHashMap<>();
    private WatchService watchService;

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
            Path file = directory.resolve(config.getFileName()).toAbsolutePath();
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
                watch(file, config);
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
    }

    public void unloadConfigs(ModConfig.Type type) {
        for (ModConfig config : configs) {
            CommentedFileConfig data = config.getType() == type ? files.remove(config) : null;
            if (data == null) continue;
            watchedFiles.remove(data.getNioPath());
            config.getSpec().setConfig(null);
            data.close();
        }
    }

    /**
     * Watches the file's folder. (night-config's FileWatcher skips an event the JDK reports more
     * than once, which is how a truncate and a write often arrive, so edits would be missed.)
     */
    private synchronized void watch(Path file, ModConfig config) throws IOException {
        if (watchService == null) {
            watchService = FileSystems.getDefault().newWatchService();
            Thread watcher = new Thread(this::watchForChanges, "Config watcher");
            watcher.setDaemon(true);
            watcher.start();
        }
        file.getParent().register(watchService, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY);
        watchedFiles.put(file, config);
    }

    /**
     * One edit arrives as several events, so a changed file is reloaded once its folder has been
     * quiet for a moment.
     */
    private void watchForChanges() {
        try {
            while (true) {
                Set<ModConfig> changed = new HashSet<>();
                for (WatchKey key = watchService.take(); key != null; key = watchService.poll(200, TimeUnit.MILLISECONDS)) {
                    Path folder = (Path) key.watchable();
                    for (WatchEvent<?> event : key.pollEvents()) {
                        ModConfig config = watchedFiles.get(folder.resolve((Path) event.context()));
                        if (config != null) changed.add(config);
                    }
                    key.reset();
                }
                changed.forEach(this::reload);
            }
        } catch (InterruptedException exception) {
            Thread.currentThread().interrupt();
        }
    }

    private void reload(ModConfig config) {
        CommentedFileConfig data = files.get(config);
        if (data == null) return;
        try {
            data.load();
            config.getSpec().setConfig(data);
            config.getContainer().getEventBus().post(new ModConfig.Reloading(config));
        } catch (RuntimeException exception) {
            System.err.println("[Config] Could not reload " + data.getNioPath() + ": " + exception);
        }
    }
}
