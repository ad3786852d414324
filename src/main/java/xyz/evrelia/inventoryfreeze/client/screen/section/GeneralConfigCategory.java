/*
 * Builds the general tab of the policy screen. It shows an access notice whose text comes from the
 * ConfigScreenMode, then toggles for enabling the freeze and for applying it to creative players.
 * Both toggles start from the InventoryPolicyDraft and write back through its setters on save.
 * Both are locked whenever the mode is not editable.
 */
package xyz.evrelia.inventoryfreeze.client.screen.section;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.util.text.TranslationTextComponent;

import xyz.evrelia.inventoryfreeze.client.screen.model.ConfigScreenMode;
import xyz.evrelia.inventoryfreeze.client.screen.model.InventoryPolicyDraft;

public final class GeneralConfigCategory {

    private static final int INFORMATION_COLOR = 0xA0A0A0;

    private GeneralConfigCategory() {
    }

    public static void add(
            ConfigBuilder builder,
            ConfigEntryBuilder entries,
            InventoryPolicyDraft draft,
            ConfigScreenMode mode) {
        ConfigCategory general = builder.getOrCreateCategory(text("config.inventoryfreeze.category.general"));

        // The notice key comes from the mode, so this one line tells the user whether they are
        // editing defaults, editing the world, or lack permission.
        general.addEntry(entries.startTextDescription(text(mode.accessTranslationKey()))
                .setColor(INFORMATION_COLOR)
                .build());

        // Kept in a variable rather than added inline, so setEditable can be applied to the built
        // entry before it joins the tab. Reset sets the toggle to false, regardless of the draft.
        AbstractConfigListEntry<?> enabled = entries
                .startBooleanToggle(text("config.inventoryfreeze.enabled"), draft.isEnabled())
                .setDefaultValue(false)
                .setTooltip(text("config.inventoryfreeze.enabled.tooltip"))
                .setSaveConsumer(draft::setEnabled)
                .build();
        // Only WORLD_READ_ONLY disables the toggle; DEFAULTS and WORLD_EDITABLE both leave it
        // editable.
        enabled.setEditable(mode.isEditable());
        general.addEntry(enabled);

        AbstractConfigListEntry<?> affectCreativePlayers = entries
                .startBooleanToggle(
                        text("config.inventoryfreeze.affect_creative_players"),
                        draft.affectsCreativePlayers())
                .setDefaultValue(false)
                .setTooltip(text("config.inventoryfreeze.affect_creative_players.tooltip"))
                .setSaveConsumer(draft::setAffectCreativePlayers)
                .build();
        // Uses the same mode check as the enabled toggle, so the two entries are always locked or
        // unlocked together.
        affectCreativePlayers.setEditable(mode.isEditable());
        general.addEntry(affectCreativePlayers);
    }

    private static TranslationTextComponent text(String translationKey) {
        return new TranslationTextComponent(translationKey);
    }
}
