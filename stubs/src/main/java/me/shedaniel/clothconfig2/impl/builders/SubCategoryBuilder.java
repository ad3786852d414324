// Stand-in for Cloth Config's SubCategoryBuilder: a titled group of entries inside a category.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.util.text.ITextComponent;

/**
 * Offers only add, while Cloth Config's builder implements the whole List interface.
 */
public class SubCategoryBuilder {
    private final ITextComponent name;
    private final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();

    public SubCategoryBuilder(ITextComponent name) {
        this.name = name;
    }

    public boolean add(AbstractConfigListEntry<?> entry) {
        return entries.add(entry);
    }

    public AbstractConfigListEntry.SubCategoryListEntry build() {
        return new AbstractConfigListEntry.SubCategoryListEntry(name, entries);
    }
}
