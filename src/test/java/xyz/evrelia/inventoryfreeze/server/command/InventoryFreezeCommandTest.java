/*
 * Drives the inventory-lock command through the test game as a player would, typing chat lines and
 * reading back the newest chat message, then checks the server state, the client's copy of the
 * policy and the open screen. It covers the bare status report, setting the flag and finding it
 * again after the world is reopened, and gui_config run by a player and from the console. It also
 * covers refusal for the Guest player, the inventory-freeze alias and a value that is not a
 * boolean.
 */
package xyz.evrelia.inventoryfreeze.server.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

import org.junit.jupiter.api.Test;

import xyz.evrelia.inventoryfreeze.TestGame;
import xyz.evrelia.inventoryfreeze.client.state.ClientInventoryLockState;
import xyz.evrelia.inventoryfreeze.server.state.InventoryFreezeState;

class InventoryFreezeCommandTest {
    /**
     * Running the game until idle lets the server handle the line and its reply reach chat. Only
     * the last message is returned, so a command that printed nothing would leave an older line to
     * compare against.
     */
    private static String type(String line) {
        Minecraft minecraft = TestGame.minecraft();
        minecraft.chat(line);
        minecraft.runUntilIdle();
        List<ITextComponent> chat = minecraft.getChat();
        return chat.get(chat.size() - 1).getString();
    }

    @Test
    void bareCommandReportsTheState() {
        TestGame.newWorld(false, false, 9);
        assertEquals("Inventory Freeze is disabled: no slots are frozen.", type("/inventory-lock"));
    }

    @Test
    void settingTheStateSavesItResyncsAndAnswers() {
        MinecraftServer server = TestGame.newWorld(false, false, 9);
        assertEquals("Inventory Freeze enabled.", type("/inventory-lock true"));
        assertTrue(ClientInventoryLockState.snapshot().policy().isEnabled());

        // Reopening the world by its folder name shows that the flag was written to disk, not only
        // held in memory.
        server = TestGame.openWorld(server.getWorldFolder().getFileName().toString(), "Player", "Player", 4);
        assertTrue(InventoryFreezeState.get(server).isEnabled());
    }

    @Test
    void guiConfigSendsThePolicyAndOpensTheScreenOnThePlayersClient() {
        MinecraftServer server = TestGame.newWorld(true, false, 9);
        // The flag is changed on the server state directly, with no reply sent, so the false seen
        // on the client reflects a policy sent after this change.
        InventoryFreezeState.get(server).setEnabled(false);
        TestGame.minecraft().chat("/inventory-lock gui_config");
        TestGame.minecraft().runUntilIdle();

        assertFalse(ClientInventoryLockState.snapshot().policy().isEnabled());
        ClothConfigScreen screen = assertInstanceOf(ClothConfigScreen.class, TestGame.minecraft().field_71462_r);
        assertEquals("Editing this world's policy.", screen.getCategories().get(0).getEntries().get(0).getFieldName().getString());
        // Passing null to the same method the config screen's close uses clears the open screen.
        TestGame.minecraft().func_147108_a(null);
    }

    @Test
    void guiConfigFromTheConsoleNeedsAPlayer() {
        MinecraftServer server = TestGame.newWorld(false, false, 9);
        // The console types the command without a leading slash, gets 0 back and finds the refusal
        // among the console messages rather than in chat.
        assertEquals(0, server.getCommands().performCommand(server.createCommandSourceStack(), "inventory-lock gui_config"));
        List<ITextComponent> console = server.getConsoleMessages();
        assertEquals("A player is required to run this command here", console.get(console.size() - 1).getString());
    }

    @Test
    void playerBelowLevelTwoIsRefusedEveryBranch() {
        MinecraftServer server = TestGame.newWorld("Guest", 1, false, false, 9);
        // Every branch, the alias included, must answer as if no root node could be used.
        // startsWith allows for the position text that the dispatcher appends to the message.
        for (String command : new String[] {"/inventory-lock", "/inventory-lock true", "/inventory-lock gui_config", "/inventory-freeze true"}) {
            assertTrue(type(command).startsWith("Unknown command"), command);
        }
        // Nothing may change: the flag stays off and no screen was opened.
        assertFalse(InventoryFreezeState.get(server).isEnabled());
        assertNull(TestGame.minecraft().field_71462_r);
    }

    @Test
    void aliasRunsTheSameTree() {
        MinecraftServer server = TestGame.newWorld(false, false, 9);
        assertEquals("Inventory Freeze enabled.", type("/inventory-freeze true"));
        assertTrue(InventoryFreezeState.get(server).isEnabled());
        // The bare alias then reports the state that was just set through it.
        assertEquals("Inventory Freeze is enabled: locked slots are frozen.", type("/inventory-freeze"));
    }

    @Test
    void disablingADisabledWorldStillAnswers() {
        TestGame.newWorld(false, false, 9);
        // Setting the value the world already has still gives the confirmation line.
        assertEquals("Inventory Freeze disabled.", type("/inventory-lock false"));
    }

    @Test
    void badBooleanShowsTheErrorAndChangesNothing() {
        MinecraftServer server = TestGame.newWorld(false, false, 9);
        // The boolean argument's own error is shown unchanged, without the position text, and the
        // flag stays off.
        assertEquals("Expected true or false but found 'maybe'", type("/inventory-lock maybe"));
        assertFalse(InventoryFreezeState.get(server).isEnabled());
    }
}
