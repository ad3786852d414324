/*
 * Injects at the start of Container's clicked method. While the lock flag is set, it cancels the
 * call before vanilla handling runs and returns a value built from the clicked slot's stack.
 * QUICK_MOVE and PICKUP_ALL are cancelled on any slot. Other click types are cancelled only on
 * player-inventory slots whose index is in locked_slots. The exemption for players matching
 * func_184812_l_ mirrors the client handlers.
 */
package xyz.evrelia.inventoryfreeze.mixin;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.evrelia.inventoryfreeze.InventoryFreezeConfig;
import xyz.evrelia.inventoryfreeze.InventoryFreezeMod;

@Mixin(Container.class)
public abstract class ContainerMixin {

    @Inject(method = "clicked", at = @At("HEAD"), cancellable = true)
    private void inventoryFreeze$onClick(int slotId, int dragType, ClickType clickType, PlayerEntity player, CallbackInfoReturnable<ItemStack> cir) {
        if (!InventoryFreezeMod.INVENTORY_LOCKED) return;
        if (player.func_184812_l_() && !InventoryFreezeConfig.affectCreativePlayers()) return;

        Container self = (Container)(Object)this;
        // Negative ids and ids past the end of the slot list fall through to vanilla handling, so
        // the get below cannot go out of range.
        if (slotId < 0 || slotId >= self.field_75151_b.size()) return;
        Slot slot = self.field_75151_b.get(slotId);
        if (slot == null) return;

        // Shift-clicks and collect-all are blocked from any slot while locked
        if (clickType == ClickType.QUICK_MOVE || clickType == ClickType.PICKUP_ALL) {
            System.out.println("[InventoryFreeze] Blocking " + clickType + " from slotId=" + slotId + " while locked (non-creative)");
            // Setting a return value and cancelling skips the whole vanilla body, so the slot's
            // contents stay as they were.
            ItemStack original = slot.func_75211_c().func_77946_l();
            cir.setReturnValue(original);
            cir.cancel();
            return;
        }

        // A plain click on a slot backed by any other inventory proceeds normally.
        if (slot.field_75224_c != player.field_71071_by) return;
        int index = slot.getSlotIndex();
        // With the defaults, a click on index 5 passes and a click on index 12 is blocked.
        if (!InventoryFreezeConfig.isSlotLocked(index)) return;

        System.out.println("[InventoryFreeze] Blocking click on locked slot index " + index + " (slotId=" + slotId + ", type=" + clickType + ")");
        ItemStack original = slot.func_75211_c().func_77946_l();
        cir.setReturnValue(original);
        cir.cancel();
    }
}
