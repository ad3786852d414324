/*
 * Holds an editable copy of the client settings. The constructor reads the overlay flag, the
 * screen's save consumer changes it through the setter, and toSettings builds a new settings
 * object from the current value.
 */
package xyz.evrelia.inventoryfreeze.client.screen.model;

import xyz.evrelia.inventoryfreeze.config.client.InventoryFreezeClientSettings;

public final class ClientOptionsDraft {

    private boolean showLockIconOverlay;

    public ClientOptionsDraft(InventoryFreezeClientSettings settings) {
        this.showLockIconOverlay = settings.showLockIconOverlay();
    }

    public boolean showLockIconOverlay() {
        return showLockIconOverlay;
    }

    public void setShowLockIconOverlay(boolean showLockIconOverlay) {
        this.showLockIconOverlay = showLockIconOverlay;
    }

    public InventoryFreezeClientSettings toSettings() {
        return new InventoryFreezeClientSettings(showLockIconOverlay);
    }
}
