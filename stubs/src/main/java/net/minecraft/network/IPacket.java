// Stand-in for Minecraft's IPacket: a message one side's connection hands to the other side's handler.
package net.minecraft.network;

@FunctionalInterface
public interface IPacket<T> {
    void func_148833_a(T handler);
}
