// Stand-in for Cloth Config's ClothConfigScreen: the built screen, whose Save stores every entry and returns to the parent.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.ITextComponent;

public class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Screen parent, ITextComponent title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    /**
     * Hands every entry's value to its save consumer, runs the saving runnable, then closes.
     */
    public void saveAll() {
        categories.forEach(category -> category.getEntries().forEach(entry -> entry.save()));
        savingRunnable.run();
        close();
    }

    public void close() {
        Minecraft.func_71410_x().func_147108_a(parent);
    }
}
