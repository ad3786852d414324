// Stand-in for Minecraft's PacketBuffer: a growable byte buffer with the game's VarInts.
package net.minecraft.network;

import java.util.Arrays;

public class PacketBuffer {
    private byte[] bytes;
    private int writerIndex;
    private int readerIndex;

    public PacketBuffer() {
        this(new byte[16]);
        writerIndex = 0;
    }

    public PacketBuffer(byte[] bytes) {
        this.bytes = bytes;
        this.writerIndex = bytes.length;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(bytes, writerIndex);
    }

    public PacketBuffer writeByte(int value) {
        if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2 + 1);
        bytes[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("No bytes left to read");
        return bytes[readerIndex++];
    }

    public PacketBuffer writeBoolean(boolean value) {
        return writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    /**
     * Seven bits a byte, low bits first, the high bit set on every byte but the last.
     */
    public PacketBuffer func_150787_b(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    public int func_150792_a() {
        int value = 0;
        // Gives up after five bytes that all have the high bit set; the game's reader takes a
        // sixth byte before throwing the same error.
        for (int shift = 0; shift < 35; shift += 7) {
            byte next = readByte();
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) return value;
        }
        throw new RuntimeException("VarInt too big");
    }
}
