// Stand-in for Bukkit's Material: a few item types, enough for the plugin's windows and for play.
package org.bukkit;

public enum Material {
    AIR,
    ARROW,
    COAL,
    DIAMOND,
    DIRT,
    EMERALD,
    GOLD_INGOT,
    GRAY_STAINED_GLASS_PANE,
    IRON_INGOT,
    LIME_STAINED_GLASS_PANE,
    LIME_WOOL,
    OAK_DOOR,
    RED_WOOL,
    STONE
}
