// Stand-in for Bukkit's Server: what a plugin reaches through getServer() and Bukkit.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public interface Server {
    PluginManager getPluginManager();

    ServicesManager getServicesManager();

    CommandSender getConsoleSender();

    /** Runs a command line, without its slash, as the sender. */
    boolean dispatchCommand(CommandSender sender, String commandLine);
}
