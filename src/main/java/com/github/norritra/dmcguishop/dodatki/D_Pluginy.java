/*
 * Reports whether the server's plugin manager knows a plugin by this name, whether or not it is
 * enabled.
 */
package com.github.norritra.dmcguishop.dodatki;

import com.github.norritra.dmcguishop.Main;

/**
 * Klasa obsługująca obecnosc pluginów na serverze
 */
public class D_Pluginy {

    public static boolean sprawdzCzyJestPlugin(String nazwa) {
        return Main.plugin.getServer().getPluginManager().getPlugin(nazwa) != null;
    }

}
