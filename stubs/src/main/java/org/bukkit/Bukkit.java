// Stand-in for Bukkit's static entry point: it reaches the one running server and builds chest windows.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    /** Set by the server when it starts. */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    /** A chest window; its size must be a multiple of 9 from 9 to 54. */
    public static Inventory createInventory(Player owner, int size, String title) {
        if (size < 9 || size > 54 || size % 9 != 0) {
            throw new IllegalArgumentException("A chest window holds 9 to 54 slots in rows of 9, not " + size);
        }
        return new Inventory(size, title, InventoryType.CHEST);
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return server.dispatchCommand(sender, commandLine);
    }
}
