// Stand-in for Minecraft's PlayerEntity: a player with its world, inventory, inventory container and open container.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public abstract class PlayerEntity {
    public World field_70170_p;
    public final PlayerInventory field_71071_by;
    public final PlayerContainer field_71069_bz;
    public Container field_71070_bA;
    private final GameProfile gameProfile;

    protected PlayerEntity(World world, GameProfile gameProfile) {
        this.field_70170_p = world;
        this.gameProfile = gameProfile;
        this.field_71071_by = new PlayerInventory(this);
        this.field_71069_bz = new PlayerContainer(field_71071_by);
        this.field_71070_bA = field_71069_bz;
    }

    public abstract boolean func_184812_l_();

    public GameProfile func_146103_bH() {
        return gameProfile;
    }

    public MinecraftServer func_184102_h() {
        return field_70170_p.func_73046_m();
    }

    public boolean func_211513_k(int level) {
        MinecraftServer server = func_184102_h();
        return server != null && server.func_184103_al().getPermissionLevel(gameProfile) >= level;
    }

    /**
     * Throws one item, or the whole stack, of the selected hotbar slot into the world; false when
     * that slot is empty.
     */
    public boolean drop(boolean dropEntireStack) {
        ItemStack selected = field_71071_by.func_70301_a(field_71071_by.field_70461_c);
        if (selected.func_190926_b()) return false;
        field_70170_p.droppedItems.add(selected.func_77979_a(dropEntireStack ? selected.func_190916_E() : 1));
        return true;
    }
}
