/*
 * Maps a bare name to a .yml file in the plugin's data folder and loads it as YAML. zaladuj copies
 * the three bundled files out only when they are not already present.
 */
package com.github.norritra.dmcguishop;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Klasa do obsługi plików pluginu
 */
public class Pliki {

    public static void zaladuj() {
        Main.plugin.saveResource("config.yml", false);
        Main.plugin.saveResource("messages.yml", false);
        Main.plugin.saveResource("shops.yml", false);
    }

    public static File plik(String nazwa) {
        // The name is given without its extension, so plik("config") points at config.yml.
        return new File(Main.plugin.getDataFolder() + "/"+ nazwa +".yml");
    }

    public static YamlConfiguration konfiguracja(String nazwa) {
        return YamlConfiguration.loadConfiguration(plik(nazwa));
    }

}
