// Stand-in for Bukkit's World: only dropping an item at a place.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public interface World {
    void dropItem(Location location, ItemStack item);
}
