// Stand-in for Bukkit's OfflinePlayer: a player known by name, as Vault's economy takes one.
package org.bukkit;

public interface OfflinePlayer {
    String getName();
}
