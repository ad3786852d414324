/*
 * Holds the client's one current policy snapshot in a volatile static field. update replaces the
 * whole snapshot with server data, and clear resets it to a disconnected snapshot whose policy is
 * built disabled. The two query methods read that field to decide whether locking applies to a
 * player as a whole and to one slot.
 */
package xyz.evrelia.inventoryfreeze.client.state;

import net.minecraft.entity.player.PlayerEntity;

import xyz.evrelia.inventoryfreeze.policy.InventoryPolicySnapshot;

public final class ClientInventoryLockState {
	private static volatile ClientPolicySnapshot snapshot = ClientPolicySnapshot.disconnected();

	private ClientInventoryLockState() {}

	public static void update(InventoryPolicySnapshot policy, boolean editable) {
		snapshot = ClientPolicySnapshot.synchronizedPolicy(policy, editable);
	}

	public static void clear() {
		snapshot = ClientPolicySnapshot.disconnected();
	}

	public static ClientPolicySnapshot snapshot() {
		return snapshot;
	}

	public static boolean isActiveFor(PlayerEntity player) {
		// The volatile field is read once into a local, so the enabled, creative and slot checks
		// all use the same snapshot even if update runs at the same time.
		InventoryPolicySnapshot current = snapshot.policy();
		return current.isEnabled() && (current.affectsCreativePlayers() || !player.func_184812_l_());
	}

	public static boolean isSlotLocked(PlayerEntity player, int inventorySlot) {
		InventoryPolicySnapshot current = snapshot.policy();
		return current.isEnabled()
			&& (current.affectsCreativePlayers() || !player.func_184812_l_())
			&& current.lockedSlots().contains(inventorySlot);
	}
}
