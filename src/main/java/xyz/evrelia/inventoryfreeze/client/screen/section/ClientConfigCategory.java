/*
 * Adds the client tab to a Cloth Config screen. The tab shows a grey description line, then one
 * toggle for the lock icon overlay, which starts from the draft's value and writes back into the
 * draft on save.
 */
package xyz.evrelia.inventoryfreeze.client.screen.section;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.util.text.TranslationTextComponent;

import xyz.evrelia.inventoryfreeze.client.screen.model.ClientOptionsDraft;

public final class ClientConfigCategory {

    /**
     * Colour of the informational description line; the other category classes use the same value.
     */
    private static final int INFORMATION_COLOR = 0xA0A0A0;

    private ClientConfigCategory() {
    }

    public static void add(ConfigBuilder builder, ConfigEntryBuilder entries, ClientOptionsDraft draft) {
        ConfigCategory client = builder.getOrCreateCategory(text("config.inventoryfreeze.category.client"));

        client.addEntry(entries.startTextDescription(text("config.inventoryfreeze.client.description"))
                .setColor(INFORMATION_COLOR)
                .build());

        // Reset restores true, which is fixed here and independent of the value loaded from the
        // settings. Saving calls the draft's setter, so toSettings must be called after the screen
        // saves to see the new value.
        client.addEntry(entries.startBooleanToggle(
                text("config.inventoryfreeze.client.show_lock_icon_overlay"),
                draft.showLockIconOverlay())
                .setDefaultValue(true)
                .setTooltip(text("config.inventoryfreeze.client.show_lock_icon_overlay.tooltip"))
                .setSaveConsumer(draft::setShowLockIconOverlay)
                .build());
    }

    private static TranslationTextComponent text(String translationKey) {
        return new TranslationTextComponent(translationKey);
    }
}
