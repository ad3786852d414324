// Stand-in for Minecraft's CommandSource: who runs a command, with what permission, and where its feedback goes.
package net.minecraft.command;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;

public class CommandSource {
    private final MinecraftServer server;
    private final ServerPlayerEntity player;
    private final int permissionLevel;
    private final String name;

    /**
     * A null player is the server console.
     */
    public CommandSource(MinecraftServer server, ServerPlayerEntity player, int permissionLevel, String name) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.name = name;
    }

    public boolean func_197034_c(int level) {
        return permissionLevel >= level;
    }

    public MinecraftServer func_197028_i() {
        return server;
    }

    public ServerPlayerEntity func_197035_h() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException(new TranslationTextComponent("permissions.requires.player"));
        return player;
    }

    /**
     * Shows the message to this source; when logged, also to the console and every other operator.
     */
    public void func_197030_a(ITextComponent message, boolean allowLogging) {
        send(message);
        // The game also checks the sendCommandFeedback and logAdminCommands game rules and whether
        // the source is silent before sending or relaying, but this stub relays whenever
        // allowLogging is true.
        if (!allowLogging) return;
        ITextComponent logged = new TranslationTextComponent("chat.type.admin", name, message).func_240701_a_(TextFormatting.GRAY, TextFormatting.ITALIC);
        PlayerList players = server.func_184103_al();
        players.func_181057_v().stream()
                .filter(other -> other != player && players.isOp(other.func_146103_bH()))
                .forEach(other -> other.sendMessage(logged));
        if (player != null) server.sendMessage(logged);
    }

    public void sendFailure(ITextComponent message) {
        send(message);
    }

    private void send(ITextComponent message) {
        if (player != null) {
            player.sendMessage(message);
        } else {
            server.sendMessage(message);
        }
    }
}
