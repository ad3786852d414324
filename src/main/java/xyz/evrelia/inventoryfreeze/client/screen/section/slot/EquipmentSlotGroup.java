/*
 * Adds an equipment subcategory with one lock toggle for each slot index from 36 to 40, labelled
 * boots, leggings, chestplate, helmet and offhand in that order. The built subcategory is then
 * attached to the given category.
 */
package xyz.evrelia.inventoryfreeze.client.screen.section.slot;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.util.text.TranslationTextComponent;

import xyz.evrelia.inventoryfreeze.client.screen.model.InventoryPolicyDraft;

public final class EquipmentSlotGroup {

    private EquipmentSlotGroup() {
    }

    public static void add(
            ConfigCategory category,
            ConfigEntryBuilder entries,
            InventoryPolicyDraft draft,
            boolean editable) {
        // text prefixes keys with config.inventoryfreeze., so this resolves to
        // config.inventoryfreeze.group.equipment, the same key shape NumberedSlotGroup builds.
        SubCategoryBuilder equipment = entries.startSubCategory(text("group.equipment"));
        // Toggles appear in the order they are added. Each index must match the slot its label
        // names, because the draft stores only the index.
        equipment.add(SlotToggleFactory.create(
                entries,
                draft,
                36,
                text("slot.boots"),
                editable));
        equipment.add(SlotToggleFactory.create(
                entries,
                draft,
                37,
                text("slot.leggings"),
                editable));
        equipment.add(SlotToggleFactory.create(
                entries,
                draft,
                38,
                text("slot.chestplate"),
                editable));
        equipment.add(SlotToggleFactory.create(
                entries,
                draft,
                39,
                text("slot.helmet"),
                editable));
        equipment.add(SlotToggleFactory.create(
                entries,
                draft,
                40,
                text("slot.offhand"),
                editable));
        // Built only after all five toggles are added, so each one appears inside the subcategory.
        category.addEntry(equipment.build());
    }

    private static TranslationTextComponent text(String keySuffix) {
        return new TranslationTextComponent("config.inventoryfreeze." + keySuffix);
    }
}
