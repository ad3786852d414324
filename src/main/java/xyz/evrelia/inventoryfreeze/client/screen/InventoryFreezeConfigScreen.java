/*
 * Builds the Cloth Config screen from the current synchronized lock state. A mode derived from
 * that state chooses where the policy fields start: from the locally stored defaults or from the
 * synchronized policy. The mode also decides whether they can be changed. Edits go into draft
 * objects bound to the category sections, and the save callback turns the drafts back into
 * snapshots and writes them where the mode selects.
 */
package xyz.evrelia.inventoryfreeze.client.screen;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.TranslationTextComponent;

import xyz.evrelia.inventoryfreeze.client.screen.model.ClientOptionsDraft;
import xyz.evrelia.inventoryfreeze.client.screen.model.ConfigScreenMode;
import xyz.evrelia.inventoryfreeze.client.screen.model.InventoryPolicyDraft;
import xyz.evrelia.inventoryfreeze.client.screen.section.ClientConfigCategory;
import xyz.evrelia.inventoryfreeze.client.screen.section.GeneralConfigCategory;
import xyz.evrelia.inventoryfreeze.client.screen.section.SlotConfigCategory;
import xyz.evrelia.inventoryfreeze.client.state.ClientInventoryLockState;
import xyz.evrelia.inventoryfreeze.client.state.ClientPolicySnapshot;
import xyz.evrelia.inventoryfreeze.config.client.InventoryFreezeClientConfig;
import xyz.evrelia.inventoryfreeze.config.defaults.InventoryFreezeDefaults;
import xyz.evrelia.inventoryfreeze.network.InventoryFreezeNetwork;
import xyz.evrelia.inventoryfreeze.policy.InventoryPolicySnapshot;

public final class InventoryFreezeConfigScreen {
    private InventoryFreezeConfigScreen() {
    }

    public static Screen create(Screen parent) {
        ClientPolicySnapshot synchronizedPolicy = ClientInventoryLockState.snapshot();
        ConfigScreenMode mode = ConfigScreenMode.from(synchronizedPolicy);
        // When the mode edits defaults, the draft starts from InventoryFreezeDefaults even if a
        // synchronized policy exists.
        InventoryPolicySnapshot initialPolicy = mode.editsDefaults()
                ? InventoryFreezeDefaults.policy()
                : synchronizedPolicy.policy();

        InventoryPolicyDraft draft = new InventoryPolicyDraft(
                initialPolicy.isEnabled(),
                initialPolicy.affectsCreativePlayers(),
                initialPolicy.lockedSlots()
        );
        ClientOptionsDraft clientDraft = new ClientOptionsDraft(InventoryFreezeClientConfig.settings());

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(new TranslationTextComponent("config.inventoryfreeze.title"))
                .setEditable(true)
                .setAlwaysShowTabs(true)
                .setDoesConfirmSave(true);
        ConfigEntryBuilder entries = builder.entryBuilder();

        GeneralConfigCategory.add(builder, entries, draft, mode);
        SlotConfigCategory.add(builder, entries, draft, mode.isEditable());
        ClientConfigCategory.add(builder, entries, clientDraft);

        // The callback captures the same draft instances handed to the categories, so it sees
        // every edit made on the screen.
        builder.setSavingRunnable(() -> save(draft, clientDraft, mode));
        return builder.build();
    }

    /**
     * Client options are always saved. Policy edits are stored as local defaults in defaults mode.
     * Otherwise they are sent to the server when the mode is editable, and dropped when it is not.
     */
    private static void save(InventoryPolicyDraft policyDraft, ClientOptionsDraft clientDraft, ConfigScreenMode mode) {
        InventoryFreezeClientConfig.updateAndSave(clientDraft.toSettings());

        if (mode.editsDefaults()) {
            InventoryFreezeDefaults.updateAndSave(policyDraft.toSnapshot());
        } else if (mode.isEditable()) {
            InventoryFreezeNetwork.sendPolicyUpdate(policyDraft.toSnapshot());
        }
    }
}
