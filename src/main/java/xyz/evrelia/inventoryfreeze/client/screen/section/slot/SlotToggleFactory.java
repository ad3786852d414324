/*
 * Creates the lock toggle used by both slot groups. Its value starts from the draft, and reset
 * restores whether the slot is in the configured default locked set. Its tooltip shows the raw
 * slot index, and saving writes the toggle state back into the draft for that slot.
 */
package xyz.evrelia.inventoryfreeze.client.screen.section.slot;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

import xyz.evrelia.inventoryfreeze.client.screen.model.InventoryPolicyDraft;
import xyz.evrelia.inventoryfreeze.config.InventoryFreezeConfig;

public final class SlotToggleFactory {

    private SlotToggleFactory() {
    }

    public static AbstractConfigListEntry<?> create(
            ConfigEntryBuilder entries,
            InventoryPolicyDraft draft,
            int slot,
            ITextComponent label,
            boolean editable) {
        // The default set is queried once per toggle while the entry is built. The save lambda
        // captures slot, so each toggle updates only its own index.
        AbstractConfigListEntry<?> entry = entries
                .startBooleanToggle(label, draft.isSlotLocked(slot))
                .setDefaultValue(InventoryFreezeConfig.defaultLockedSlots().contains(slot))
                .setTooltip(new TranslationTextComponent("config.inventoryfreeze.slot.tooltip", slot))
                .setSaveConsumer(locked -> draft.setSlotLocked(slot, locked))
                .build();
        entry.setEditable(editable);
        return entry;
    }
}
