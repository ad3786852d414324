// Stand-in for Minecraft's CCreativeInventoryActionPacket: a creative player putting a stack into a slot of the inventory container.
package net.minecraft.network.play.client;

import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.network.play.ServerPlayNetHandler;

public class CCreativeInventoryActionPacket implements IPacket<ServerPlayNetHandler> {
    private final int slotNum;
    private final ItemStack itemStack;

    public CCreativeInventoryActionPacket(int slotNum, ItemStack itemStack) {
        this.slotNum = slotNum;
        this.itemStack = itemStack.func_77946_l();
    }

    public int func_149627_c() {
        return slotNum;
    }

    public ItemStack getItem() {
        return itemStack.func_77946_l();
    }

    @Override
    public void func_148833_a(ServerPlayNetHandler handler) {
        handler.handleSetCreativeModeSlot(this);
    }
}
