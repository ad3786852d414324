// Stand-in for Cloth Config's ConfigBuilder: collects the categories of a config screen and builds it.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.ITextComponent;

public class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private final ConfigEntryBuilder entryBuilder = new ConfigEntryBuilder();
    private Screen parent;
    private ITextComponent title;
    private boolean editable = true;
    private Runnable savingRunnable = () -> { };

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(Screen parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(ITextComponent title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    /**
     * The stand-in screen always lists all of its tabs.
     */
    public ConfigBuilder setAlwaysShowTabs(boolean alwaysShowTabs) {
        return this;
    }

    /**
     * Saving on the stand-in screen is always an explicit choice, so there is no prompt to confirm.
     */
    public ConfigBuilder setDoesConfirmSave(boolean confirmSave) {
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return entryBuilder;
    }

    public ConfigCategory getOrCreateCategory(ITextComponent name) {
        return categories.computeIfAbsent(name.getString(), key -> new ConfigCategory(name));
    }

    public Screen build() {
        if (!editable) {
            categories.values().forEach(category -> category.getEntries().forEach(entry -> entry.setEditable(false)));
        }
        return new ClothConfigScreen(parent, title, new ArrayList<>(categories.values()), savingRunnable);
    }
}
