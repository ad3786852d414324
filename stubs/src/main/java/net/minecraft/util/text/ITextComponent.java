// Stand-in for Minecraft's ITextComponent: chat and screen text, read as a plain string in the game's language.
package net.minecraft.util.text;

import com.mojang.brigadier.Message;

import java.util.List;

public interface ITextComponent extends Message {
    List<TextFormatting> getFormatting();
}
