// Stand-in for Minecraft's ServerWorld: the overworld, with its saved data and one chest.
package net.minecraft.world.server;

import java.nio.file.Path;

import net.minecraft.inventory.Inventory;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.storage.DimensionSavedDataManager;

public class ServerWorld extends World {
    /**
     * One fixed 27-slot chest, which Minecraft's ServerWorld lacks.
     */
    public final Inventory chest = new Inventory(27);
    private final DimensionSavedDataManager dataStorage;

    public ServerWorld(MinecraftServer server, Path dataFolder) {
        super(false, server);
        this.dataStorage = new DimensionSavedDataManager(dataFolder);
    }

    public DimensionSavedDataManager func_217481_x() {
        return dataStorage;
    }
}
