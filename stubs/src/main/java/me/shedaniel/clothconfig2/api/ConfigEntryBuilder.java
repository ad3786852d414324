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

        TextDescriptionBuilder(ITextComponent text) {
            this.text = text;
        }

        /**
         * The stand-in screen lists text without colours.
         */
        public TextDescriptionBuilder setColor(int color) {
            return this;
        }

        public AbstractConfigListEntry.TextListEntry build() {
            return new AbstractConfigListEntry.TextListEntry(text);
        }
    }

    public static class BooleanToggleBuilder {
        private final ITextComponent name;
        private final boolean value;
        private Consumer<Boolean> saveConsumer = value -> { };

        BooleanToggleBuilder(ITextComponent name, boolean value) {
            this.name = name;
            this.value = value;
        }

        /**
         * The stand-in screen has no reset button.
         */
        public BooleanToggleBuilder setDefaultValue(boolean defaultValue) {
            return this;
        }

        /**
         * The stand-in screen shows no tooltips.
         */
        public BooleanToggleBuilder setTooltip(ITextComponent... tooltip) {
            return this;
        }

        public BooleanToggleBuilder setSaveConsumer(Consumer<Boolean> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        /**
         * Builds the entry from only the name, value and save consumer, so the default value and
         * tooltip given to this builder never reach it; Cloth Config's builder passes both on to
         * the entry it builds.
         */
        public AbstractConfigListEntry.BooleanListEntry build() {
            return new AbstractConfigListEntry.BooleanListEntry(name, value, saveConsumer);
        }
    }
}
