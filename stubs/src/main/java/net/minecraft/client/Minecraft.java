// Stand-in for Minecraft's client: the player, the open screen, the integrated server, and the player's input as the game routes it.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import javax.imageio.ImageIO;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.network.play.client.CCreativeInventoryActionPacket;
import net.minecraft.network.play.client.CPlayerDiggingPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ExtensionPoint;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

public class Minecraft {
    private static Minecraft instance;

    public ClientPlayerEntity field_71439_g;
    public Screen field_71462_r;
    private final TextureManager textureManager = new TextureManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final List<ITextComponent> chat = new CopyOnWriteArrayList<>();
    private ClientPlayNetHandler connection;
    private MinecraftServer singleplayerServer;

    /**
     * Starting the client loads the mods, as Forge does.
     */
    public Minecraft() {
        instance = this;
        ModLoader.loadMods();
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    /**
     * Leaving the screen of an open container other than the inventory closes that container.
     */
    public void func_147108_a(Screen screen) {
        if (field_71462_r instanceof ContainerScreen && field_71439_g != null
                && ((ContainerScreen<?>) field_71462_r).func_212873_a_() == field_71439_g.field_71070_bA
                && field_71439_g.field_71070_bA != field_71439_g.field_71069_bz) {
            field_71439_g.field_71070_bA = field_71439_g.field_71069_bz;
            connection.send(ServerPlayNetHandler::handleContainerClose);
        }
        field_71462_r = screen;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public ClientPlayNetHandler func_147114_u() {
        return connection;
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    /**
     * Queues the task for the client thread.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * Runs the client's and the server's queued work, and what that sends, until both are idle.
     */
    public void runUntilIdle() {
        boolean busy = true;
        while (busy) {
            busy = singleplayerServer != null && singleplayerServer.tick();
            for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
                task.run();
                busy = true;
            }
        }
    }

    /**
     * Starts the integrated server of saves/worldName, owned by ownerName, and joins it as playerName
     * with that operator level (0: no operator).
     */
    public MinecraftServer startIntegratedServer(String worldName, String ownerName, String playerName, int opLevel) {
        GameProfile player = new GameProfile(playerName);
        singleplayerServer = new MinecraftServer(FMLPaths.GAMEDIR.get().resolve("saves").resolve(worldName), new GameProfile(ownerName));
        singleplayerServer.start();
        if (opLevel > 0) singleplayerServer.func_184103_al().op(player, opLevel);
        field_71439_g = new ClientPlayerEntity(new ClientWorld(), player);
        connection = new ClientPlayNetHandler(this);
        singleplayerServer.func_184103_al().placeNewPlayer(connection, player);
        runUntilIdle();
        return singleplayerServer;
    }

    /**
     * Leaves the world; leaving an integrated server stops it.
     */
    public void disconnect() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggedOutEvent());
        runUntilIdle();
        singleplayerServer.func_184103_al().remove(connection.getServerHandler().field_147369_b);
        singleplayerServer.stop();
        singleplayerServer = null;
        connection = null;
        field_71439_g = null;
        field_71462_r = null;
    }

    public void addChatMessage(ITextComponent message) {
        chat.add(message);
        System.out.println(message.getString());
    }

    public List<ITextComponent> getChat() {
        return chat;
    }

    public void chat(String line) {
        connection.send(server -> server.handleChat(line));
    }

    public void openInventory() {
        func_147108_a(new ContainerScreen<>(field_71439_g.field_71069_bz, new TranslationTextComponent("container.inventory")));
    }

    public void useChest() {
        connection.send(ServerPlayNetHandler::handleUseChest);
    }

    public void selectHotbarSlot(int slot) {
        field_71439_g.field_71071_by.field_70461_c = slot;
        connection.send(server -> server.handleSetCarriedItem(slot));
    }

    /**
     * Clicks a slot of the open container here, as the client predicts it, and on the server.
     */
    public void clickSlot(int slotId, int button, ClickType clickType) {
        Container menu = field_71439_g.field_71070_bA;
        menu.clicked(slotId, button, clickType, field_71439_g);
        connection.send(server -> server.handleContainerClick(menu.field_75152_c, slotId, button, clickType));
    }

    /**
     * Middle click on a block of that item: selects it in the hotbar, or asks the server to bring it there.
     */
    public void pickBlock(ItemStack stack) {
        int slot = field_71439_g.field_71071_by.findSlotMatchingItem(stack);
        if (slot >= 0 && slot < 9) {
            selectHotbarSlot(slot);
        } else if (slot >= 0) {
            connection.send(server -> server.handlePickItem(slot));
        }
    }

    public void dropSelected(boolean wholeStack) {
        connection.send(new CPlayerDiggingPacket(wholeStack ? CPlayerDiggingPacket.Action.DROP_ALL_ITEMS : CPlayerDiggingPacket.Action.DROP_ITEM));
    }

    public void swapHands() {
        field_71439_g.field_71071_by.swapSelectedWithOffhand();
        connection.send(new CPlayerDiggingPacket(CPlayerDiggingPacket.Action.SWAP_ITEM_WITH_OFFHAND));
    }

    /**
     * A creative player putting a stack into a slot of the inventory container.
     */
    public void setCreativeSlot(int slotId, ItemStack stack) {
        field_71439_g.field_71069_bz.field_75151_b.get(slotId).func_75215_d(stack.func_77946_l());
        connection.send(new CCreativeInventoryActionPacket(slotId, stack));
    }

    public List<ITextComponent> hoverSlot(int slotId) {
        return ((ContainerScreen<?>) field_71462_r).hover(slotId);
    }

    /**
     * Draws the open container screen and writes it to the file as a PNG.
     */
    public BufferedImage saveScreenshot(Path file) throws IOException {
        BufferedImage image = ((ContainerScreen<?>) field_71462_r).render();
        Files.createDirectories(file.toAbsolutePath().getParent());
        ImageIO.write(image, "png", file.toFile());
        return image;
    }

    /**
     * The config button of the mod list: opens the screen the mod registered for it.
     */
    public void openModConfig(String modId) {
        BiFunction<Minecraft, Screen, Screen> factory = ModLoader.getMod(modId).getCustomExtension(ExtensionPoint.CONFIGGUIFACTORY)
                .orElseThrow(() -> new IllegalStateException(modId + " has no config screen"));
        func_147108_a(factory.apply(this, field_71462_r));
    }
}
