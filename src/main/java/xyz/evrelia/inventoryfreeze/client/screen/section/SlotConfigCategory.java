/*
 * Builds the slots tab. A description line comes first, then four numbered groups covering slot
 * indices 0 to 35, then the equipment group for indices 36 to 40. All groups share one draft and
 * one editable flag, and the order of these calls is the order the groups appear.
 */
package xyz.evrelia.inventoryfreeze.client.screen.section;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.util.text.TranslationTextComponent;

import xyz.evrelia.inventoryfreeze.client.screen.model.InventoryPolicyDraft;
import xyz.evrelia.inventoryfreeze.client.screen.section.slot.EquipmentSlotGroup;
import xyz.evrelia.inventoryfreeze.client.screen.section.slot.NumberedSlotGroup;

public final class SlotConfigCategory {

    private static final int INFORMATION_COLOR = 0xA0A0A0;

    private SlotConfigCategory() {
    }

    public static void add(
            ConfigBuilder builder,
            ConfigEntryBuilder entries,
            InventoryPolicyDraft draft,
            boolean editable) {
        ConfigCategory slots = builder.getOrCreateCategory(text("config.inventoryfreeze.category.slots"));

        slots.addEntry(entries.startTextDescription(text("config.inventoryfreeze.slots.description"))
                .setColor(INFORMATION_COLOR)
                .build());

        // Hotbar indices 0 to 8 with offset 1 are labelled 1 to 9.
        NumberedSlotGroup.add(slots, entries, draft, "hotbar", "hotbar", 0, 8, 1, editable);
        // The main rows use offset -8, so indices 9 to 35 are labelled 1 to 27 without a break.
        // For example, index 9 shows 1, index 18 shows 10, and index 35 shows 27.
        NumberedSlotGroup.add(slots, entries, draft, "main_top", "main", 9, 17, -8, editable);
        NumberedSlotGroup.add(slots, entries, draft, "main_middle", "main", 18, 26, -8, editable);
        NumberedSlotGroup.add(slots, entries, draft, "main_bottom", "main", 27, 35, -8, editable);
        EquipmentSlotGroup.add(slots, entries, draft, editable);
    }

    private static TranslationTextComponent text(String translationKey) {
        return new TranslationTextComponent(translationKey);
    }
}
