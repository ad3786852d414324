// Stand-in for Minecraft's TextComponent: text with the formatting codes set on it.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TextComponent implements ITextComponent {
    private final List<TextFormatting> formatting = new ArrayList<>();

    public TextComponent func_240701_a_(TextFormatting... formats) {
        formatting.addAll(Arrays.asList(formats));
        return this;
    }

    @Override
    public List<TextFormatting> getFormatting() {
        return formatting;
    }

    @Override
    public String toString() {
        return getString();
    }
}
