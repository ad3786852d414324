// Stand-in for Cloth Config's AbstractConfigListEntry: one row of the config screen, with the kinds of row the mod builds.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.util.text.ITextComponent;

public abstract class AbstractConfigListEntry<T> {
    private final ITextComponent fieldName;
    private boolean editable = true;

    protected AbstractConfigListEntry(ITextComponent fieldName) {
        this.fieldName = fieldName;
    }

    public ITextComponent getFieldName() {
        return fieldName;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public abstract T getValue();

    /**
     * The user's change of the value; a read-only entry, or one with no value, refuses it.
     */
    public boolean setValue(T value) {
        return false;
    }

    public abstract void save();

    public static class BooleanListEntry extends AbstractConfigListEntry<Boolean> {
        private final Consumer<Boolean> saveConsumer;
        private boolean value;

        BooleanListEntry(ITextComponent name, boolean value, Consumer<Boolean> saveConsumer) {
            super(name);
            this.value = value;
            this.saveConsumer = saveConsumer;
        }

        @Override
        public Boolean getValue() {
            return value;
        }

        @Override
        public boolean setValue(Boolean value) {
            if (!isEditable()) return false;
            this.value = value;
            return true;
        }

        @Override
        public void save() {
            saveConsumer.accept(value);
        }
    }

    public static class TextListEntry extends AbstractConfigListEntry<Object> {
        TextListEntry(ITextComponent text) {
            super(text);
        }

        /**
         * A description row shows text only and holds no value.
         */
        @Override
        public Object getValue() {
            return null;
        }

        @Override
        public void save() {
        }
    }

    public static class SubCategoryListEntry extends AbstractConfigListEntry<List<AbstractConfigListEntry<?>>> {
        private final List<AbstractConfigListEntry<?>> entries;

        public SubCategoryListEntry(ITextComponent name, List<AbstractConfigListEntry<?>> entries) {
            super(name);
            this.entries = entries;
        }

        @Override
        public List<AbstractConfigListEntry<?>> getValue() {
            return entries;
        }

        @Override
        public void save() {
            entries.forEach(AbstractConfigListEntry::save);
        }
    }
}
