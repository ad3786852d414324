// Stand-in for Minecraft's CompoundNBT: named values of saved data.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundNBT {
    private final Map<String, Object> tags;

    public CompoundNBT() {
        this(new LinkedHashMap<>());
    }

    public CompoundNBT(Map<String, Object> tags) {
        this.tags = tags;
    }

    public Map<String, Object> getTags() {
        return tags;
    }

    public boolean func_74767_n(String key) {
        return Boolean.TRUE.equals(tags.get(key));
    }

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /**
     * Vanilla stores booleans as byte tags; here they are Boolean values.
     */
    public void func_74757_a(String key, boolean value) {
        tags.put(key, value);
    }
}
