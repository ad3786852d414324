/*
 * Picks how the config screen may treat the inventory policy. from maps a client policy snapshot
 * to one of three modes. Each mode carries whether entries are editable, whether edits target
 * defaults rather than a world, and the translation key for the access notice shown at the top of
 * the general tab.
 */
package xyz.evrelia.inventoryfreeze.client.screen.model;

import xyz.evrelia.inventoryfreeze.client.state.ClientPolicySnapshot;

public enum ConfigScreenMode {
    DEFAULTS(true, true, "config.inventoryfreeze.access.defaults"),
    WORLD_EDITABLE(true, false, "config.inventoryfreeze.access.editable"),
    WORLD_READ_ONLY(false, false, "config.inventoryfreeze.access.permission_required");

    private final boolean editable;
    private final boolean editsDefaults;
    private final String accessTranslationKey;

    ConfigScreenMode(boolean editable, boolean editsDefaults, String accessTranslationKey) {
        this.editable = editable;
        this.editsDefaults = editsDefaults;
        this.accessTranslationKey = accessTranslationKey;
    }

    /**
     * A snapshot not synchronized with the server always yields DEFAULTS, whatever isEditable
     * says. Only a synchronized snapshot consults isEditable to choose between the two world
     * modes.
     */
    public static ConfigScreenMode from(ClientPolicySnapshot synchronizedPolicy) {
        if (!synchronizedPolicy.isSynchronizedWithServer()) {
            return DEFAULTS;
        }
        return synchronizedPolicy.isEditable() ? WORLD_EDITABLE : WORLD_READ_ONLY;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean editsDefaults() {
        return editsDefaults;
    }

    public String accessTranslationKey() {
        return accessTranslationKey;
    }
}
