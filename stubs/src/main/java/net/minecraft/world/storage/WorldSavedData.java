// Stand-in for Minecraft's WorldSavedData: data a world keeps across restarts, written when marked dirty.
package net.minecraft.world.storage;

import net.minecraft.nbt.CompoundNBT;

public abstract class WorldSavedData {
    private final String name;
    private boolean dirty;

    public WorldSavedData(String name) {
        this.name = name;
    }

    public abstract void func_76184_a(CompoundNBT tag);

    public abstract CompoundNBT func_189551_b(CompoundNBT tag);

    public void func_76185_a() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
