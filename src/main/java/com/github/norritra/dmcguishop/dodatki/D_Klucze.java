/*
 * Stores one string under the plugin's "dmcgs" key in an item's persistent data and reads it back
 * split on spaces. ustaw always clears any old value before writing.
 */
package com.github.norritra.dmcguishop.dodatki;

import com.github.norritra.dmcguishop.Main;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * Klasa do obsługi kluczy
 */
public class D_Klucze {

    public static void ustaw(ItemMeta meta, String tekst) { // Dodawanie cen
        usun(meta);
        NamespacedKey klucz = new NamespacedKey(Main.plugin, "dmcgs");
        meta.getPersistentDataContainer().set(klucz, PersistentDataType.STRING, tekst);
    }

    public static String[] sprawdzCzyMa(ItemMeta meta) {
        NamespacedKey klucz = new NamespacedKey(Main.plugin, "dmcgs");
        PersistentDataContainer container = meta.getPersistentDataContainer();
        if (container.has(klucz, PersistentDataType.STRING)) {
            // For example, a stored "100 40" gives {"100", "40"}, and "wartosc 16" gives
            // {"wartosc", "16"}.
            return container.get(klucz, PersistentDataType.STRING).split(" ");
        }
        // null means the item carries no such key.
        return null;
    }

    public static void usun(ItemMeta meta) {
        // Any exception during removal is swallowed, so ustaw continues and writes the new value
        // regardless.
        try {
            NamespacedKey klucz = new NamespacedKey(Main.plugin, "dmcgs");
            meta.getPersistentDataContainer().remove(klucz);
        } catch (Exception e) {}
    }
}
