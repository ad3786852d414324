/*
 * Registers a Brigadier command under two names with the same tree. Run alone, it reports whether
 * the freeze is enabled. With a boolean argument, it sets the saved state and pushes the policy to
 * every player. With gui_config, it asks the synchronizer to open the config screen for the
 * calling player. The requires predicate covers the whole tree, so sources that fail it cannot
 * reach any subcommand.
 */
package xyz.evrelia.inventoryfreeze.server.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TranslationTextComponent;

import xyz.evrelia.inventoryfreeze.server.state.InventoryFreezeState;
import xyz.evrelia.inventoryfreeze.server.sync.InventoryPolicySynchronizer;

public final class InventoryFreezeCommand
{
    private static final String PRIMARY_COMMAND = "inventory-lock";
    private static final String ALIAS_COMMAND = "inventory-freeze";
    private static final String GUI_CONFIG_SUBCOMMAND = "gui_config";
    private static final String STATE_ARGUMENT = "state";

    private InventoryFreezeCommand() {}

    public static void register(CommandDispatcher<CommandSource> dispatcher)
    {
        // Both names get their own copy of the tree from createCommand, so the alias behaves the
        // same as the primary name.
        dispatcher.register(createCommand(PRIMARY_COMMAND));
        dispatcher.register(createCommand(ALIAS_COMMAND));
    }

    private static LiteralArgumentBuilder<CommandSource> createCommand(String name)
    {
        // Branches: the bare literal shows state, the gui_config literal opens the screen, and the
        // state argument takes true or false.
        return Commands.func_197057_a(name)
                .requires(source -> source.func_197034_c(2))
                .executes(context -> showState(context.getSource()))
                .then(Commands.func_197057_a(GUI_CONFIG_SUBCOMMAND)
                    .executes(context -> openConfigScreen(context.getSource())))
                .then(Commands.func_197056_a(STATE_ARGUMENT, BoolArgumentType.bool())
                    .executes(context -> setState(
                        context.getSource(),
                        BoolArgumentType.getBool(context, STATE_ARGUMENT))));
    }

    private static int showState(CommandSource source)
    {
        boolean enabled = InventoryFreezeState.get(source.func_197028_i()).isEnabled();
        source.func_197030_a(message(enabled, "status"), false);
        // Returns 1 as Brigadier's success result.
        return 1;
    }

    private static int setState(CommandSource source, boolean enabled)
    {
        MinecraftServer server = source.func_197028_i();
        InventoryFreezeState.get(server).setEnabled(enabled);
        // The sync follows the state change so that clients' lock checks see the new value.
        InventoryPolicySynchronizer.syncToAll(server);

        // Unlike showState, this passes true as the second feedback argument.
        source.func_197030_a(message(enabled, "set"), true);
        return 1;
    }

    private static int openConfigScreen(CommandSource source) throws CommandSyntaxException
    {
        // player must exist, the config screen is opened client-side.
        ServerPlayerEntity player = source.func_197035_h();
        InventoryPolicySynchronizer.openConfigScreen(player);
        return 1;
    }

    private static TranslationTextComponent message(boolean enabled, String action)
    {
        // Example: enabled true with action "set" gives the key
        // command.inventoryfreeze.set.enabled.
        return new TranslationTextComponent("command.inventoryfreeze." + action + "." + (enabled ? "enabled" : "disabled"));
    }
}
