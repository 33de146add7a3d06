/*
 * Holds config.yml in a static field. zaladuj reads it from the data folder, and zapis sets one
 * key and then writes the whole file back.
 */
package com.github.norritra.dmcguishop;

import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Klasa obsługująca config.yml
 */
public class Config {
    /**
     * This is null until zaladuj runs, so getConfig returns null before then.
     */
    public static YamlConfiguration config;

    public static void zaladuj() {
        config = Pliki.konfiguracja("config");
    }

    public static void zapis(String nazwa, Object wartosc) {
        try {
            config.set(nazwa, wartosc);
            // The file is saved on every call, and an IOException is rethrown unchecked.
            config.save(Pliki.plik("config"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static YamlConfiguration getConfig() {
        return config;
    }
}
