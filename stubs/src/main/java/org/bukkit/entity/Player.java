// Stand-in for Bukkit's Player: a human entity on the server who can chat.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;

public interface Player extends HumanEntity, OfflinePlayer {
    /** A message that starts with '/' runs as a command. */
    void chat(String message);
}
