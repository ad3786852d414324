/*
 * Immutable holder for the single client display flag. defaults() uses the public constant, which
 * has the same value, true, as the default declared in the client spec.
 */
package xyz.evrelia.inventoryfreeze.config.client;

/**
 * Immutable snapshot of the client config values.
 */
public final class InventoryFreezeClientSettings {
	public static final boolean DEFAULT_SHOW_LOCK_ICON_OVERLAY = true;

	private final boolean showLockIconOverlay;

	public InventoryFreezeClientSettings(boolean showLockIconOverlay) {
		this.showLockIconOverlay = showLockIconOverlay;
	}

	public static InventoryFreezeClientSettings defaults() {
		return new InventoryFreezeClientSettings(DEFAULT_SHOW_LOCK_ICON_OVERLAY);
	}

	public boolean showLockIconOverlay() {
		return this.showLockIconOverlay;
	}
}
