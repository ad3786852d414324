// Stand-in for Forge's ModContainer: one loaded mod, its event bus and the extension points it registered.
package net.minecraftforge.fml;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class ModContainer {
    private final String modId;
    /**
     * The stub makes every container concrete with its own bus; in Forge, ModContainer is abstract
     * and FMLModContainer holds the mod event bus.
     */
    private final IEventBus eventBus = new EventBus();
    private final Map<ExtensionPoint<?>, Supplier<?>> extensions = new ConcurrentHashMap<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    public <T> void registerExtensionPoint(ExtensionPoint<T> point, Supplier<T> extension) {
        extensions.put(point, extension);
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> getCustomExtension(ExtensionPoint<T> point) {
        return Optional.ofNullable((Supplier<T>) extensions.get(point)).map(Supplier::get);
    }
}
