// Stand-in for Minecraft's SSetSlotPacket: the server telling the client what one slot holds.
package net.minecraft.network.play.server;

import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;

public class SSetSlotPacket implements IPacket<ClientPlayNetHandler> {
    private final int containerId;
    private final int slot;
    private final ItemStack itemStack;

    /**
     * Container id -2 addresses the player's inventory by inventory index.
     */
    public SSetSlotPacket(int containerId, int slot, ItemStack itemStack) {
        this.containerId = containerId;
        this.slot = slot;
        this.itemStack = itemStack.func_77946_l();
    }

    public int getContainerId() {
        return containerId;
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack getItem() {
        return itemStack.func_77946_l();
    }

    @Override
    public void func_148833_a(ClientPlayNetHandler handler) {
        handler.handleContainerSetSlot(this);
    }
}
