// Stand-in for Bukkit's Plugin: a plugin known to the server by its name.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {
    String getName();

    Logger getLogger();
}
