// Stand-in for Minecraft's ClickType: the kinds of click on a container slot.
package net.minecraft.inventory.container;

public enum ClickType {
    PICKUP,
    QUICK_MOVE,
    SWAP,
    PICKUP_ALL
}
