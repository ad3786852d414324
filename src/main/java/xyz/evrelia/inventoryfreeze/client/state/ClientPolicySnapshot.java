/*
 * Pairs a policy with two flags: whether it came from the server and whether this client may edit
 * it. The constructor is private, so instances are built only through the two factories and never
 * change afterwards.
 */
package xyz.evrelia.inventoryfreeze.client.state;

import java.util.Collections;

import xyz.evrelia.inventoryfreeze.policy.InventoryPolicySnapshot;

/**
 * The current server policy and permission as understood by the client.
 */
public final class ClientPolicySnapshot {
	private final boolean synchronizedWithServer;
	private final boolean editable;
	private final InventoryPolicySnapshot policy;

	private ClientPolicySnapshot(boolean synchronizedWithServer, boolean editable, InventoryPolicySnapshot policy) {
		this.synchronizedWithServer = synchronizedWithServer;
		this.editable = editable;
		this.policy = policy;
	}

	public static ClientPolicySnapshot synchronizedPolicy(InventoryPolicySnapshot policy, boolean editable) {
		return new ClientPolicySnapshot(true, editable, policy);
	}

	/**
	 * The disconnected state is neither synchronized nor editable, and its policy is built with
	 * both flags false and an empty slot set, so it carries no locked slots.
	 */
	public static ClientPolicySnapshot disconnected() {
		return new ClientPolicySnapshot(false, false, new InventoryPolicySnapshot(false, false, Collections.emptySet()));
	}

	public boolean isSynchronizedWithServer() {
		return this.synchronizedWithServer;
	}

	public boolean isEditable() {
		return this.editable;
	}

	public InventoryPolicySnapshot policy() {
		return this.policy;
	}
}
