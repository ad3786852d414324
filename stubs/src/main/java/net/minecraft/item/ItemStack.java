// Stand-in for Minecraft's ItemStack: an item, a count, and the damage, enchantment and name that tell stacks apart.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damage;
    private boolean enchanted;
    private String customName;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item func_77973_b() {
        return item;
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == null || count <= 0;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public void func_190920_e(int count) {
        this.count = count;
    }

    public void func_190917_f(int amount) {
        count += amount;
    }

    public void func_190918_g(int amount) {
        count -= amount;
    }

    public int func_77976_d() {
        return item == null ? 64 : item.maxStackSize;
    }

    public boolean func_77985_e() {
        return func_77976_d() > 1 && !func_77951_h();
    }

    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.enchanted = enchanted;
        copy.customName = customName;
        return copy;
    }

    /**
     * Takes up to amount off this stack into a new one.
     */
    public ItemStack func_77979_a(int amount) {
        int taken = Math.min(amount, func_190916_E());
        ItemStack split = func_77946_l();
        split.func_190920_e(taken);
        func_190918_g(taken);
        return split;
    }

    public boolean func_77951_h() {
        return damage > 0;
    }

    public boolean func_77948_v() {
        return enchanted;
    }

    public boolean func_82837_s() {
        return customName != null;
    }

    public ItemStack setDamage(int damage) {
        this.damage = damage;
        return this;
    }

    public ItemStack setEnchanted(boolean enchanted) {
        this.enchanted = enchanted;
        return this;
    }

    public ItemStack setCustomName(String customName) {
        this.customName = customName;
        return this;
    }

    /**
     * Whether both stacks carry the same extra data: damage, enchantment and custom name.
     */
    public static boolean func_77970_a(ItemStack first, ItemStack second) {
        if (first.func_190926_b() || second.func_190926_b()) return first.func_190926_b() && second.func_190926_b();
        // Vanilla compares the stacks' whole NBT tags, where damage and custom name are stored, so
        // any other tag data also tells stacks apart; here only these three fields count.
        return first.damage == second.damage && first.enchanted == second.enchanted && Objects.equals(first.customName, second.customName);
    }

    /**
     * Same item, count and extra data.
     */
    public static boolean matches(ItemStack first, ItemStack second) {
        return first.func_190916_E() == second.func_190916_E() && (first.func_190926_b() || first.item == second.item) && func_77970_a(first, second);
    }

    /**
     * The lines shown when the stack is hovered: its name, then what the tooltip event adds.
     */
    public List<ITextComponent> getTooltipLines(PlayerEntity player) {
        List<ITextComponent> lines = new ArrayList<>();
        // Only the name line is built before the event; vanilla also adds lines such as
        // enchantments and attributes, and its method and event take a tooltip flag.
        lines.add(new StringTextComponent(customName != null ? customName : String.valueOf(item)));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(player, lines));
        return lines;
    }

    @Override
    public String toString() {
        return func_190916_E() + " " + item;
    }
}
