// Stand-in for Minecraft's TextFormatting: the colours and styles the game's text uses here.
package net.minecraft.util.text;

public enum TextFormatting {
    GRAY,
    RED,
    ITALIC
}
