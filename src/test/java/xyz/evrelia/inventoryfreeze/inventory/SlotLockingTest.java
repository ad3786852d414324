/*
 * Checks that locked slots refuse each action that moves items, by running the action through the
 * shared game and comparing stack text on the server player, and in several checks on minecraft's
 * own copy as well. Each test opens a fresh world with its own policy. The helpers let the game
 * run until idle after every step, so both sides have settled before any assertion. The last test
 * repeats the actions with the policy disabled, to show that nothing is blocked then.
 */
package xyz.evrelia.inventoryfreeze.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import xyz.evrelia.inventoryfreeze.TestGame;

/**
 * Each action goes the way the game routes a player's input: the client's prediction, the packet,
 * the server's handling, and the slots the server sends back.
 */
class SlotLockingTest {
    private static final Item STONE = new Item("stone", 64);
    private static final Item DIRT = new Item("dirt", 64);

    private final Minecraft minecraft = TestGame.minecraft();

    /**
     * The stack's text, such as "10 stone", is the form every assertion compares.
     */
    private static String at(PlayerEntity player, int index) {
        return player.field_71071_by.func_70301_a(index).toString();
    }

    /**
     * Opens a new world owned by the player at level 4 and returns its server player.
     */
    private ServerPlayerEntity world(boolean enabled, boolean affectCreativePlayers, Integer... lockedSlots) {
        TestGame.newWorld(enabled, affectCreativePlayers, lockedSlots);
        return TestGame.serverPlayer();
    }

    /**
     * Running until idle afterwards lets the change reach the client before the next action.
     */
    private void give(ServerPlayerEntity player, int index, Item item, int count) {
        player.field_71071_by.func_70299_a(index, new ItemStack(item, count));
        minecraft.runUntilIdle();
    }

    /**
     * Waits until idle, so the assertions see the server's answer and what it sent back.
     */
    private void click(int slotId, int button, ClickType clickType) {
        minecraft.clickSlot(slotId, button, clickType);
        minecraft.runUntilIdle();
    }

    @Test
    void clicksOnLockedSlotsAndSwapsWithLockedHotbarSlotsAreRefused() {
        ServerPlayerEntity player = world(true, false, 0, 9);
        give(player, 9, STONE, 10);
        give(player, 10, DIRT, 5);

        // Pickup from locked slot 9 is refused, and the client ends with the real stack as well.
        click(9, 0, ClickType.PICKUP);
        assertEquals("10 stone", at(player, 9));
        assertEquals("10 stone", at(minecraft.field_71439_g, 9));
        // SWAP with button 0 targets hotbar index 0, which is locked, so slot 10 keeps its dirt;
        // the plain pickup that follows works.
        click(10, 0, ClickType.SWAP);
        assertEquals("5 dirt", at(player, 10));
        click(10, 0, ClickType.PICKUP);
        assertEquals("5 dirt", player.field_71071_by.func_70445_o().toString());
        assertEquals("5 dirt", minecraft.field_71439_g.field_71071_by.func_70445_o().toString());
    }

    @Test
    void creativePlayersAreExemptUnlessAffected() {
        // Without affect_creative_players the creative player takes the stack from locked slot 9;
        // with it, the same click is refused.
        ServerPlayerEntity player = world(true, false, 9);
        player.setGameMode(true);
        give(player, 9, STONE, 10);
        click(9, 0, ClickType.PICKUP);
        assertEquals("10 stone", player.field_71071_by.func_70445_o().toString());

        player = world(true, true, 9);
        player.setGameMode(true);
        give(player, 9, STONE, 10);
        click(9, 0, ClickType.PICKUP);
        assertEquals("10 stone", at(player, 9));
    }

    @Test
    void shiftClickFromAChestSkipsLockedSlotsWhileChestAndUnlockedSlotsWork() {
        ServerPlayerEntity player = world(true, false, 9);
        MinecraftServer server = minecraft.getSingleplayerServer();
        // The chest holds 64 stone and 3 dirt; the player has 60 stone in locked slot 9 and 10 in
        // slot 27.
        server.func_241755_D_().chest.func_70299_a(0, new ItemStack(STONE, 64));
        server.func_241755_D_().chest.func_70299_a(1, new ItemStack(DIRT, 3));
        give(player, 9, STONE, 60);
        give(player, 27, STONE, 10);
        minecraft.useChest();
        minecraft.runUntilIdle();

        // Of the 64 stone, 54 fill slot 27 to 64 and the other 10 go to hotbar slot 8, while
        // locked slot 9 stays at 60 though it had room for 4.
        click(0, 0, ClickType.QUICK_MOVE);
        assertEquals("60 stone", at(player, 9));
        assertEquals("64 stone", at(player, 27));
        assertEquals("10 stone", at(player, 8));
        assertTrue(server.func_241755_D_().chest.func_70301_a(0).func_190926_b());
        click(1, 0, ClickType.PICKUP);
        assertEquals("3 dirt", player.field_71071_by.func_70445_o().toString());
        // Shift-clicking slot 62 returns the 10 stone now in hotbar slot 8 to the empty first
        // chest slot.
        click(62, 0, ClickType.QUICK_MOVE);
        assertEquals("10 stone", server.func_241755_D_().chest.func_70301_a(0).toString());
    }

    @Test
    void pickupFillsUnlockedSlotsOnlyAndLeavesWhatDoesNotFit() {
        ServerPlayerEntity player = world(true, false, 0, 9);
        give(player, 9, STONE, 60);
        give(player, 10, STONE, 60);
        player.field_70170_p.droppedItems.add(new ItemStack(STONE, 10));
        player.pickUpItems();
        minecraft.runUntilIdle();
        assertEquals("60 stone", at(player, 9));
        assertEquals("64 stone", at(player, 10));
        // Of the 10 dropped stone, 4 fill slot 10 to 64, locked slots 9 and 0 take none, and the
        // remaining 6 land in hotbar slot 1.
        assertEquals("6 stone", at(player, 1));
        assertEquals("6 stone", at(minecraft.field_71439_g, 1));

        // Every index from 0 to 35, plus 40, is locked, so nothing can be picked up: the drop
        // stays whole and slot 9 keeps its single stone.
        player = world(true, false, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 40);
        give(player, 9, STONE, 1);
        player.field_70170_p.droppedItems.add(new ItemStack(STONE, 10));
        player.pickUpItems();
        assertEquals("10 stone", player.field_70170_p.droppedItems.get(0).toString());
        assertEquals("1 stone", at(player, 9));
    }

    @Test
    void pickBlockAndItemSearchesNeverUseALockedSlot() {
        ServerPlayerEntity player = world(true, false, 9);
        give(player, 9, STONE, 5);
        give(player, 20, STONE, 7);
        // The search passes over locked slot 9 with its 5 stone and returns index 20.
        assertEquals(20, player.field_71071_by.findSlotMatchingUnusedItem(new ItemStack(STONE, 1)));

        minecraft.pickBlock(new ItemStack(STONE, 1));
        minecraft.runUntilIdle();
        // The 7 stone from slot 20 land in hotbar slot 0, while the locked slot 9 stack is never
        // used.
        assertEquals("7 stone", at(player, 0));
        assertEquals("5 stone", at(player, 9));
        assertEquals("7 stone", at(minecraft.field_71439_g, 0));
    }

    @Test
    void pickBlockTouchingALockedSelectedOrTargetSlotIsRefused() {
        // With hotbar slot 0 locked, pick block moves nothing: the dirt and the stone at 20 stay
        // put.
        ServerPlayerEntity player = world(true, false, 0);
        give(player, 0, DIRT, 2);
        give(player, 20, STONE, 7);

        minecraft.pickBlock(new ItemStack(STONE, 1));
        minecraft.runUntilIdle();
        assertEquals("2 dirt", at(player, 0));
        assertEquals("7 stone", at(player, 20));

        // Here slot 1 is the locked one, and pick block is refused again: slot 1 stays empty and
        // the stone stays at 20.
        player = world(true, false, 1);
        give(player, 0, DIRT, 2);
        give(player, 20, STONE, 7);

        minecraft.pickBlock(new ItemStack(STONE, 1));
        minecraft.runUntilIdle();
        assertTrue(player.field_71071_by.func_70301_a(1).func_190926_b());
        assertEquals("7 stone", at(player, 20));
    }

    @Test
    void dropIsRefusedWhileTheSelectedSlotIsLocked() {
        ServerPlayerEntity player = world(true, false, 0);
        give(player, 0, STONE, 5);
        give(player, 1, DIRT, 5);

        // Dropping with true from locked slot 0 leaves all 5 stone and nothing in the world; after
        // selecting free slot 1, a drop takes one dirt out of 5.
        minecraft.dropSelected(true);
        minecraft.runUntilIdle();
        assertEquals("5 stone", at(player, 0));
        assertTrue(player.field_70170_p.droppedItems.isEmpty());
        minecraft.selectHotbarSlot(1);
        minecraft.dropSelected(false);
        minecraft.runUntilIdle();
        assertEquals("4 dirt", at(player, 1));
        assertEquals("1 dirt", player.field_70170_p.droppedItems.get(0).toString());
    }

    @Test
    void creativeEditOfALockedSlotIsRefusedAndTheRealStackSentBack() {
        ServerPlayerEntity player = world(true, true, 9);
        player.setGameMode(true);
        give(player, 9, STONE, 5);

        // The client shows 64 dirt before the server answers; the server refuses, sends back the
        // real 5 stone, and accepts the same edit in free slot 10.
        minecraft.setCreativeSlot(9, new ItemStack(DIRT, 64));
        assertEquals("64 dirt", at(minecraft.field_71439_g, 9));
        minecraft.runUntilIdle();
        assertEquals("5 stone", at(player, 9));
        assertEquals("5 stone", at(minecraft.field_71439_g, 9));
        minecraft.setCreativeSlot(10, new ItemStack(DIRT, 64));
        minecraft.runUntilIdle();
        assertEquals("64 dirt", at(player, 10));
    }

    @Test
    void swappingHandsIsRefusedWhenEitherSlotIsLockedAndBothAreSentBack() {
        // Only offhand index 40 is locked, yet the swap is refused even though slot 0 is free, and
        // the client's early swap is undone on both slots.
        ServerPlayerEntity player = world(true, false, 40);
        give(player, 0, STONE, 5);

        minecraft.swapHands();
        assertEquals("5 stone", at(minecraft.field_71439_g, 40));
        minecraft.runUntilIdle();
        assertEquals("5 stone", at(player, 0));
        assertEquals("5 stone", at(minecraft.field_71439_g, 0));
        assertTrue(minecraft.field_71439_g.field_71071_by.func_70301_a(40).func_190926_b());
    }

    @Test
    void disabledPolicyLeavesEveryActionAsInVanilla() {
        // The same kinds of slots are locked but the policy is off, so the pickup from 9, the swap
        // into 40 and the drop from 0 all go through.
        ServerPlayerEntity player = world(false, false, 0, 9, 40);
        give(player, 0, STONE, 5);
        give(player, 9, DIRT, 5);

        click(9, 0, ClickType.PICKUP);
        assertEquals("5 dirt", player.field_71071_by.func_70445_o().toString());
        minecraft.swapHands();
        minecraft.runUntilIdle();
        assertEquals("5 stone", at(player, 40));
        give(player, 0, STONE, 5);
        minecraft.dropSelected(false);
        minecraft.runUntilIdle();
        assertEquals("4 stone", at(player, 0));
        assertFalse(player.field_70170_p.droppedItems.isEmpty());
    }
}
