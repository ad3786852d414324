// Stand-in for Minecraft's Screen: a titled screen.
package net.minecraft.client.gui.screen;

import net.minecraft.util.text.ITextComponent;

public class Screen {
    private final ITextComponent title;

    public Screen(ITextComponent title) {
        this.title = title;
    }

    public ITextComponent getTitle() {
        return title;
    }
}
