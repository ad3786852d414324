// Stand-in for Minecraft's Item: a kind of item and how many of it fit in one stack.
package net.minecraft.item;

public class Item {
    private final String name;
    final int maxStackSize;

    public Item(String name, int maxStackSize) {
        this.name = name;
        this.maxStackSize = maxStackSize;
    }

    @Override
    public String toString() {
        return name;
    }
}
