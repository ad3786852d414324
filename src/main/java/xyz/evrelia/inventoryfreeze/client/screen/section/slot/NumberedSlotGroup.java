/*
 * Adds one subcategory holding a lock toggle for each slot index from firstSlot to lastSlot
 * inclusive. Each label is a translated slot name whose argument is the index shifted by
 * displayOffset.
 */
package xyz.evrelia.inventoryfreeze.client.screen.section.slot;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.util.text.TranslationTextComponent;

import xyz.evrelia.inventoryfreeze.client.screen.model.InventoryPolicyDraft;

public final class NumberedSlotGroup {

    private NumberedSlotGroup() {
    }

    public static void add(
            ConfigCategory category,
            ConfigEntryBuilder entries,
            InventoryPolicyDraft draft,
            String groupName,
            String slotName,
            int firstSlot,
            int lastSlot,
            int displayOffset,
            boolean editable) {
        SubCategoryBuilder group = entries.startSubCategory(
                new TranslationTextComponent("config.inventoryfreeze.group." + groupName));

        // Bounds are inclusive: 0 to 8 gives nine toggles. If lastSlot is below firstSlot, the
        // subcategory is built empty.
        for (int slot = firstSlot; slot <= lastSlot; slot++) {
            // The label shows slot + displayOffset, while the tooltip set by SlotToggleFactory
            // shows the raw index. For example, index 9 with offset -8 is labelled 1 and its
            // tooltip shows 9.
            group.add(SlotToggleFactory.create(
                    entries,
                    draft,
                    slot,
                    new TranslationTextComponent(
                            "config.inventoryfreeze.slot." + slotName,
                            slot + displayOffset),
                    editable));
        }

        category.addEntry(group.build());
    }
}
