/*
 * Checks how locked slots look and read on the client: each test opens a fresh world with its own
 * policy, opens the inventory, then samples screenshot pixels inside slots 9 and 10 or reads a
 * hover tooltip. The last test switches the icon option off through the config screen and switches
 * it back afterwards, because every test shares the one game.
 */
package xyz.evrelia.inventoryfreeze.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;

import org.junit.jupiter.api.Test;

import xyz.evrelia.inventoryfreeze.TestGame;
import xyz.evrelia.inventoryfreeze.config.client.InventoryFreezeClientConfig;

/**
 * The inventory screen: locked slot 9 is drawn at 8, 84 and unlocked slot 10 at 26, 84.
 */
class ClientOverlayTest {
    /**
     * Compared against BufferedImage.getRGB, which returns packed ARGB with the alpha byte
     * included.
     */
    private static final int SLOT = 0xFF8B8B8B;
    private static final int TINTED = 0xFF575757;
    private static final int ICON = 0xFFFFFFFF;

    private final Minecraft minecraft = TestGame.minecraft();

    /**
     * Each test passes its own file name, so captures never overwrite one another; the pixel
     * checks read the returned image.
     */
    private BufferedImage inventoryScreen(String name) throws IOException {
        minecraft.openInventory();
        return minecraft.saveScreenshot(TestGame.GAME_DIRECTORY.resolve("screenshots/" + name + ".png"));
    }

    @Test
    void lockedSlotsAreTintedWithALockIcon() throws IOException {
        TestGame.newWorld(true, false, 9);
        BufferedImage image = inventoryScreen("locked");

        assertTrue(Files.exists(TestGame.GAME_DIRECTORY.resolve("screenshots/locked.png")));
        // Two sample points per slot: offset 15, 15 must show only the tint and offset 6, 8 the
        // icon, while the same points in unlocked slot 10 must keep the plain slot colour.
        assertEquals(TINTED, image.getRGB(8 + 15, 84 + 15));
        assertEquals(ICON, image.getRGB(8 + 6, 84 + 8));
        assertEquals(SLOT, image.getRGB(26 + 6, 84 + 8));
        assertEquals(SLOT, image.getRGB(26 + 15, 84 + 15));
    }

    @Test
    void disabledPolicyDrawsNothing() throws IOException {
        // Slot 9 is still listed as locked, so the disabled flag alone must suppress the overlay.
        TestGame.newWorld(false, false, 9);
        BufferedImage image = inventoryScreen("disabled");

        assertEquals(SLOT, image.getRGB(8 + 15, 84 + 15));
        assertEquals(SLOT, image.getRGB(8 + 6, 84 + 8));
    }

    @Test
    void hoveringALockedSlotAddsARedItalicLockedLine() {
        TestGame.newWorld(true, false, 9);
        ServerPlayerEntity player = TestGame.serverPlayer();
        Item stone = new Item("stone", 64);
        // Slots 9 and 10 both get stone so that each has a tooltip; only slot 9 is locked.
        player.field_71071_by.func_70299_a(9, new ItemStack(stone, 1));
        player.field_71071_by.func_70299_a(10, new ItemStack(stone, 1));
        minecraft.runUntilIdle();
        minecraft.openInventory();

        List<ITextComponent> tooltip = minecraft.hoverSlot(9);
        // The lock line is expected last, and the unlocked slot's tooltip must stay at one line.
        assertEquals("Locked", tooltip.get(tooltip.size() - 1).getString());
        assertEquals(Arrays.asList(TextFormatting.RED, TextFormatting.ITALIC), tooltip.get(tooltip.size() - 1).getFormatting());
        assertEquals(1, minecraft.hoverSlot(10).size());
    }

    @Test
    void clientOptionIsSavedAndTurnsTheIconOff() throws IOException {
        TestGame.newWorld(true, false, 9);
        minecraft.openModConfig("inventoryfreeze");
        assertTrue(TestGame.configEntry("Show lock icons").setValue(false));
        TestGame.saveConfigScreen();

        assertFalse(InventoryFreezeClientConfig.showLockIconOverlay());
        assertTrue(new String(Files.readAllBytes(TestGame.GAME_DIRECTORY.resolve("config/inventoryfreeze-client.toml"))).contains("show_lock_icon_overlay = false"));
        // With icons off, the inner point shows the tint, so tinting does not depend on the icon
        // option.
        assertEquals(TINTED, inventoryScreen("no-icon").getRGB(8 + 6, 84 + 8));

        minecraft.openModConfig("inventoryfreeze");
        TestGame.configEntry("Show lock icons").setValue(true);
        TestGame.saveConfigScreen();
    }
}
