// Stand-in for Cloth Config's ConfigEntryBuilder: starts the builders of the entries the mod puts on its screen.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.util.text.ITextComponent;

public class ConfigEntryBuilder {
    public TextDescriptionBuilder startTextDescription(ITextComponent text) {
        return new TextDescriptionBuilder(text);
    }

    public BooleanToggleBuilder startBooleanToggle(ITextComponent name, boolean value) {
        return new BooleanToggleBuilder(name, value);
    }

    public SubCategoryBuilder startSubCategory(ITextComponent name) {
        return new SubCategoryBuilder(name);
    }

    public static class TextDescriptionBuilder {
        private final ITextComponent text;
        private int color;

        TextDescriptionBuilder(ITextComponent text) {
            this.text = text;
        }

        public TextDescriptionBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        public AbstractConfigListEntry.TextListEntry build() {
            return new AbstractConfigListEntry.TextListEntry(text, color);
        }
    }

    public static class BooleanToggleBuilder {
        private final ITextComponent name;
        private final boolean value;
        private boolean defaultValue;
        private ITextComponent[] tooltip = new ITextComponent[0];
        private Consumer<Boolean> saveConsumer = value -> { };

        BooleanToggleBuilder(ITextComponent name, boolean value) {
            this.name = name;
            this.value = value;
        }

        public BooleanToggleBuilder setDefaultValue(boolean defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public BooleanToggleBuilder setTooltip(ITextComponent... tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public BooleanToggleBuilder setSaveConsumer(Consumer<Boolean> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public AbstractConfigListEntry.BooleanListEntry build() {
            return new AbstractConfigListEntry.BooleanListEntry(name, value, defaultValue, tooltip, saveConsumer);
        }
    }
}
