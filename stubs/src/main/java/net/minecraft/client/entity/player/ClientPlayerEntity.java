// Stand-in for Minecraft's ClientPlayerEntity: the player as the client sees it, in creative mode when the server says so.
package net.minecraft.client.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;

public class ClientPlayerEntity extends PlayerEntity {
    private boolean creative;

    public ClientPlayerEntity(ClientWorld world, GameProfile gameProfile) {
        super(world, gameProfile);
    }

    @Override
    public boolean func_184812_l_() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }
}
