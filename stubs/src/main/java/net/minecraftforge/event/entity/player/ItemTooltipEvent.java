// Stand-in for Forge's ItemTooltipEvent: the tooltip lines of a hovered stack, open to additions.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.ITextComponent;

public class ItemTooltipEvent extends PlayerEvent {
    private final List<ITextComponent> toolTip;

    public ItemTooltipEvent(PlayerEntity player, List<ITextComponent> toolTip) {
        super(player);
        this.toolTip = toolTip;
    }

    public List<ITextComponent> getToolTip() {
        return toolTip;
    }
}
