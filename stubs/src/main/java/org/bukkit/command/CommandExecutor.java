// Stand-in for Bukkit's CommandExecutor: what a plugin command hands its calls to.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
