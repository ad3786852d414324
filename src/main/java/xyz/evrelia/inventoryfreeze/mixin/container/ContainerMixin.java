/*
 * Hooks two Container methods at their start so that locked slots can't be clicked or filled. A
 * click on a locked slot, or a SWAP click whose button value is locked for the player, is
 * cancelled with a copy of the clicked stack as the result. A moveItemStackTo call whose range
 * holds a locked slot is answered by UnlockedSlotTransfer.move instead. Ranges with no locked slot
 * run the original method unchanged.
 */
package xyz.evrelia.inventoryfreeze.mixin.container;

import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.evrelia.inventoryfreeze.inventory.transfer.UnlockedSlotTransfer;
import xyz.evrelia.inventoryfreeze.policy.InventoryLockPolicy;

@Mixin(Container.class)
public abstract class ContainerMixin {
  @Shadow
  @Final
  public List<Slot> field_75151_b;

  @Inject(method = "clicked", at = @At("HEAD"), cancellable = true)
  private void inventoryFreeze$rejectLockedClick(int slotId, int button, ClickType clickType, PlayerEntity player, CallbackInfoReturnable<ItemStack> callback) {
    Slot clickedSlot = inventoryFreeze$getSlot(slotId);
    boolean clickedLockedSlot = clickedSlot != null && InventoryLockPolicy.isSlotLocked(clickedSlot);
    // For SWAP clicks the button value is also checked against the player's locks, which covers
    // the other side of the swap.
    boolean swapsWithLockedSlot = clickType == ClickType.SWAP && InventoryLockPolicy.isSlotLocked(player, button);
    if (clickedLockedSlot || swapsWithLockedSlot) {
      // Ids that are negative or at least size() give a null slot. Only the swap case can reach
      // here with null, and it then returns ItemStack.field_190927_a.
      callback.setReturnValue(clickedSlot == null ? ItemStack.field_190927_a : clickedSlot.func_75211_c().func_77946_l());
    }
  }

  @Inject(method = "moveItemStackTo", at = @At("HEAD"), cancellable = true)
  private void inventoryFreeze$skipLockedDestinations(ItemStack source, int startIndex, int endIndex, boolean reverse, CallbackInfoReturnable<Boolean> callback) {
    // Setting a return value cancels the original method, so the vanilla routine runs only when
    // the range has no locked slot.
    if (UnlockedSlotTransfer.containsLockedSlot(field_75151_b, startIndex, endIndex)) {
      callback.setReturnValue(UnlockedSlotTransfer.move(field_75151_b, source, startIndex, endIndex, reverse));
    }
  }

  private Slot inventoryFreeze$getSlot(int slotId) {
    return slotId >= 0 && slotId < field_75151_b.size() ? field_75151_b.get(slotId) : null;
  }
}
