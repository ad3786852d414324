// Stand-in for Minecraft's PlayerInteractionManager: the server player's game mode.
package net.minecraft.server.management;

public class PlayerInteractionManager {
    private boolean creative;

    public boolean isCreative() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }
}
