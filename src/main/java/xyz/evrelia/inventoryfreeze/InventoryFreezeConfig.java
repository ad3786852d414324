/*
 * Holds the server config for slot locking: a list of player-inventory slot indices to lock and a
 * flag for whether players exempted by func_184812_l_ are affected. The spec and its value handles
 * are built once in the static initializer. Two static helpers read the current values on every
 * call, so the click mixin and the client handlers always see the loaded config.
 */
package xyz.evrelia.inventoryfreeze;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class InventoryFreezeConfig {

    public static final ForgeConfigSpec SERVER_SPEC;
    public static final Server SERVER;

    static {
        // configure runs the Server constructor against the builder and returns the value holder
        // and the finished spec as one pair, so both fields describe the same spec.
        Pair<Server, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(Server::new);
        SERVER_SPEC = specPair.getRight();
        SERVER = specPair.getLeft();
    }

    public static class Server {
        public final ForgeConfigSpec.ConfigValue<List<? extends Integer>> lockedSlots;
        public final ForgeConfigSpec.BooleanValue affectCreativePlayers;

        public Server(ForgeConfigSpec.Builder builder) {
            builder.comment("Inventory Freeze server config")
                   .push("inventoryfreeze");

            // The default locks indices 9 to 26, the top and middle rows of the main inventory.
            // The validator rejects any entry that is not an Integer.
            lockedSlots = builder
                .comment(
                    "List of inventory slot indices that will be locked when /inventory-lock true",
                    "Vanilla player inventory items list: 0-8 = hotbar, 9-35 = main inventory, where:",
                    "    slots 9-17 = top row, 18-26 = middle row, 27-35 = bottom row",
                    "    36-39 = armor slots, 40 = offhand slot"
                )
                .defineList(
                    "locked_slots",
                    Arrays.asList(9,10,11,12,13,14,15,16,17, 18,19,20,21,22,23,24,25,26),
                    o -> o instanceof Integer
                );

            affectCreativePlayers = builder
                .comment("Whether inventory lock affects creative players")
                .define("affect_creative_players", false);

            // pop closes the "inventoryfreeze" section opened by push; without it, any later keys
            // would nest inside that section.
            builder.pop();
        }
    }

    // Helpers
    public static boolean isSlotLocked(int slotIndex) {
        // The int argument autoboxes to Integer for contains, so it matches Integer entries. With
        // the defaults, 12 gives true and a hotbar index such as 5 gives false.
        return SERVER.lockedSlots.get().contains(slotIndex);
    }

    public static boolean affectCreativePlayers() {
        return SERVER.affectCreativePlayers.get();
    }
}
