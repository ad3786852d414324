// Stand-in for Minecraft's World: which side it lives on, its server, and the items thrown into it.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

public abstract class World {
    public final boolean field_72995_K;
    public final List<ItemStack> droppedItems = new ArrayList<>();
    private final MinecraftServer server;

    protected World(boolean isClientSide, MinecraftServer server) {
        this.field_72995_K = isClientSide;
        this.server = server;
    }

    /**
     * Null on the client.
     */
    public MinecraftServer func_73046_m() {
        return server;
    }
}
