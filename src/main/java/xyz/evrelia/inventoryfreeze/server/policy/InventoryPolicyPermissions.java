package xyz.evrelia.inventoryfreeze.server.policy;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;

public final class InventoryPolicyPermissions
{
    /**
     * Matches the 2 used by the command tree's requires check.
     */
    private static final int REQUIRED_PERMISSION_LEVEL = 2;

    private InventoryPolicyPermissions() {}

    public static boolean canEdit(ServerPlayerEntity player)
    {
        // either the player's own permission level or the server's check
        // on the player's game profile allows editing.
        MinecraftServer server = player.func_184102_h();
        // The profile check runs only when the level check fails. A null server leaves the level
        // check alone.
        return player.func_211513_k(REQUIRED_PERMISSION_LEVEL)
                || (server != null && server.func_213199_b(player.func_146103_bH()));
    }
}
