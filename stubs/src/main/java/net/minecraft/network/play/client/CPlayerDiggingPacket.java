// Stand-in for Minecraft's CPlayerDiggingPacket: the player's item actions (drop, drop stack, swap hands).
package net.minecraft.network.play.client;

import net.minecraft.network.IPacket;
import net.minecraft.network.play.ServerPlayNetHandler;

public class CPlayerDiggingPacket implements IPacket<ServerPlayNetHandler> {
    private final Action action;

    public CPlayerDiggingPacket(Action action) {
        this.action = action;
    }

    public Action func_180762_c() {
        return action;
    }

    @Override
    public void func_148833_a(ServerPlayNetHandler handler) {
        handler.handlePlayerAction(this);
    }

    /**
     * Vanilla also lists block-breaking and item-release actions here.
     */
    public enum Action {
        DROP_ALL_ITEMS,
        DROP_ITEM,
        SWAP_ITEM_WITH_OFFHAND
    }
}
