// Stand-in for Minecraft's DimensionSavedDataManager: a world's saved data, one file a name in its data folder (TOML here, not NBT).
package net.minecraft.world.storage;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;

public class DimensionSavedDataManager {
    private final Path dataFolder;
    private final Map<String, WorldSavedData> cache = new HashMap<>();

    public DimensionSavedDataManager(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    /**
     * The data of that name, read from its file the first time it is asked for, or new when there is none.
     */
    @SuppressWarnings("unchecked")
    public <T extends WorldSavedData> T func_215752_a(Supplier<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            T data = factory.get();
            Path file = file(key);
            if (Files.exists(file)) {
                Config saved = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR);
                data.func_76184_a(new CompoundNBT(saved.valueMap()));
            }
            return data;
        });
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            try {
                Files.createDirectories(dataFolder);
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
            Config saved = Config.wrap(data.func_189551_b(new CompoundNBT()).getTags(), TomlFormat.instance());
            TomlFormat.instance().createWriter().write(saved, file(name), WritingMode.REPLACE);
            data.setDirty(false);
        });
    }

    private Path file(String name) {
        return dataFolder.resolve(name + ".toml");
    }
}
