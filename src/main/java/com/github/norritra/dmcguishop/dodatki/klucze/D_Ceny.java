/*
 * Stores a space-separated price string on an item's meta under the plugin's "dmcgs" key, reads it
 * back split into parts, and deletes it. Every method works only on the passed ItemMeta, so the
 * caller must apply that meta to its item for a change to stick.
 */
package com.github.norritra.dmcguishop.dodatki.klucze;

import com.github.norritra.dmcguishop.Main;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class D_Ceny {

    /**
     * Removing the key first means that after the call the key holds only the new text.
     */
    public static void ustaw(ItemMeta itemMeta, String tekst) {
        usun(itemMeta);
        NamespacedKey klucz = new NamespacedKey(Main.plugin, "dmcgs");
        PersistentDataContainer container = itemMeta.getPersistentDataContainer();
        container.set(klucz, PersistentDataType.STRING, tekst);
    }

    // Stored value is space-separated, e.g. "<buy> <sell>"
    public static String[] sprawdzCzyMa(ItemMeta itemMeta) {
        NamespacedKey klucz = new NamespacedKey(Main.plugin, "dmcgs");
        PersistentDataContainer container = itemMeta.getPersistentDataContainer();
        if(container.has(klucz, PersistentDataType.STRING)) {
            String text = container.get(klucz, PersistentDataType.STRING);
            // A value with no spaces gives a one-element array, and null means the key is absent,
            // so callers must check before indexing.
            return text.split(" ");
        }
        return null;
    }

    public static void usun(ItemMeta meta) {
        // Any exception during removal is ignored, so the call never fails.
        try {
            NamespacedKey klucz = new NamespacedKey(Main.plugin, "dmcgs");
            meta.getPersistentDataContainer().remove(klucz);
        }catch (Exception ignored) {}
    }
}
