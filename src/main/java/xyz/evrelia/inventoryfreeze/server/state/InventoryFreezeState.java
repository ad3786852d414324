/*
 * Keeps a server-wide enabled flag and an initialized flag as saved world data under one fixed
 * name, so both outlive a restart. get returns the stored instance or a new one built by the
 * no-argument constructor. Both flags are written on save and read back on load. initialize sets a
 * starting value only once, while setEnabled applies on uninitialized state or on a real change;
 * each reports whether anything changed.
 */
package xyz.evrelia.inventoryfreeze.server.state;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.storage.WorldSavedData;

public final class InventoryFreezeState extends WorldSavedData {
    private static final String DATA_NAME = "inventoryfreeze_state";
    private static final String ENABLED_KEY = "Enabled";
    private static final String INITIALIZED_KEY = "Initialized";

    private boolean enabled;
    private boolean initialized;

    public InventoryFreezeState() {
        super(DATA_NAME);
    }

    public static InventoryFreezeState get(MinecraftServer server) {
        return server.func_241755_D_()
                .func_217481_x()
                .func_215752_a(InventoryFreezeState::new, DATA_NAME);
    }

    @Override
    public void func_76184_a(CompoundNBT tag) {
        enabled = tag.func_74767_n(ENABLED_KEY);
        // Saved data without the flag counts as already initialized.
        initialized = !tag.func_74764_b(INITIALIZED_KEY) || tag.func_74767_n(INITIALIZED_KEY);
    }

    @Override
    public CompoundNBT func_189551_b(CompoundNBT tag) {
        tag.func_74757_a(ENABLED_KEY, enabled);
        tag.func_74757_a(INITIALIZED_KEY, initialized);
        return tag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns false and leaves enabled alone once initialized, so a value loaded or set earlier
     * wins; for example, data loaded without the Initialized key makes initialize(true) do
     * nothing.
     */
    public boolean initialize(boolean initialEnabled) {
        if (initialized) {
            return false;
        }

        initialized = true;
        enabled = initialEnabled;
        func_76185_a();
        return true;
    }

    public boolean setEnabled(boolean enabled) {
        // On uninitialized state this counts as a change even when the value matches, so
        // setEnabled(false) returns true and also makes any later initialize call a no-op.
        if (!initialized || this.enabled != enabled) {
            initialized = true;
            this.enabled = enabled;
            func_76185_a();
            return true;
        }
        return false;
    }
}
