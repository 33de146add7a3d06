/*
 * Stores one permission string on an item under the plugin's "perm" key, reads it, and removes it.
 * ustaw and usun write the changed meta back to the ItemStack.
 */
package com.github.norritra.dmcguishop.dodatki.klucze;

import com.github.norritra.dmcguishop.Main;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class D_Permisje {

    public static void ustaw(ItemStack item, String tekst) {
        // The meta is taken before usun runs, so the final setItemMeta replaces whatever usun
        // wrote, and the key is simply overwritten with the new text.
        ItemMeta itemMeta = item.getItemMeta();
        usun(item);
        NamespacedKey klucz = new NamespacedKey(Main.plugin, "perm");
        PersistentDataContainer container = itemMeta.getPersistentDataContainer();
        container.set(klucz, PersistentDataType.STRING, tekst);
        item.setItemMeta(itemMeta);
    }

    /**
     * Returns null when the item carries no permission; GK_PermisjeItem treats that as no
     * restriction.
     */
    public static String sprawdzCzyMa(ItemMeta itemMeta) {
        NamespacedKey klucz = new NamespacedKey(Main.plugin, "perm");
        PersistentDataContainer container = itemMeta.getPersistentDataContainer();
        if(container.has(klucz, PersistentDataType.STRING)) {
            return container.get(klucz, PersistentDataType.STRING);
        }
        return null;
    }

    public static void usun(ItemStack item) {
        // Meta is written back only when the key exists, so items without a permission are left
        // untouched.
        if(sprawdzCzyMa(item.getItemMeta()) != null) {
            ItemMeta itemMeta = item.getItemMeta();
            NamespacedKey klucz = new NamespacedKey(Main.plugin, "perm");
            itemMeta.getPersistentDataContainer().remove(klucz);
            item.setItemMeta(itemMeta);
        }
    }

}
