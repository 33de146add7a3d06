/*
 * Keeps an item's extra commands as one string under "dmcgs-cmd", joined with " , ", plus a
 * "dmcgs-cmd-drop" flag holding "yes". sprawdzCzyMa turns the stored string into an editable list,
 * which dodajKomende and usun change and join back. dodajKomende and usunWszystko only alter the
 * passed meta, while dodajDrop and usun take the ItemStack and write its meta back themselves.
 * sprawdzCzyDrop reads the flag and, when it is set, clears both keys from the meta.
 */
package com.github.norritra.dmcguishop.dodatki.klucze;

import com.github.norritra.dmcguishop.Main;
import com.github.norritra.dmcguishop.Wiadomosci;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class D_Komendy {
    /**
     * Appends to the existing list. A command containing " , " comes back as two entries on the
     * next read, because the whole string is split on that separator.
     */
    public static void dodajKomende(ItemMeta itemMeta, String komenda) {
        ArrayList<String> komendy = sprawdzCzyMa(itemMeta);
        komendy.add(komenda);
        NamespacedKey klucz = new NamespacedKey(Main.plugin, "dmcgs-cmd");
        String text = String.join(" , ", komendy);
        PersistentDataContainer container = itemMeta.getPersistentDataContainer();
        container.set(klucz, PersistentDataType.STRING, text);
    }

    public static String dodajDrop(ItemStack item, boolean dodac) {
        ItemMeta itemMeta = item.getItemMeta();
        NamespacedKey klucz = new NamespacedKey(Main.plugin, "dmcgs-cmd-drop");
        // The flag is set only when adding and the item already has at least one command. Any
        // other case removes the flag and returns the "false" message.
        if (dodac && (!sprawdzCzyMa(itemMeta).isEmpty())) {
            itemMeta.getPersistentDataContainer().set(klucz, PersistentDataType.STRING, "yes");
            item.setItemMeta(itemMeta);
            return Wiadomosci.wiad("commands-drop-true");
        }else {
            itemMeta.getPersistentDataContainer().remove(klucz);
            item.setItemMeta(itemMeta);

            return Wiadomosci.wiad("commands-drop-false");
        }
    }

    /**
     * Clears both the command list and the drop flag on the meta only; the caller must set the
     * meta on the item.
     */
    public static void usunWszystko(ItemMeta itemMeta) {
        NamespacedKey kluczDrop = new NamespacedKey(Main.plugin, "dmcgs-cmd-drop");
        NamespacedKey kluczKomend = new NamespacedKey(Main.plugin, "dmcgs-cmd");
        PersistentDataContainer container = itemMeta.getPersistentDataContainer();
        if(container.has(kluczDrop, PersistentDataType.STRING)) {
            itemMeta.getPersistentDataContainer().remove(kluczDrop);
        }
        if(container.has(kluczKomend, PersistentDataType.STRING)) {
            itemMeta.getPersistentDataContainer().remove(kluczKomend);
        }
    }

    public static ArrayList<String> sprawdzCzyMa(ItemMeta itemMeta) {
        NamespacedKey klucz = new NamespacedKey(Main.plugin, "dmcgs-cmd");
        PersistentDataContainer container = itemMeta.getPersistentDataContainer();
        if(container.has(klucz, PersistentDataType.STRING)) {
            String text = container.get(klucz, PersistentDataType.STRING);
            // For example, "PLAYER:spawn , CONSOLE:say hi" becomes ["PLAYER:spawn", "CONSOLE:say
            // hi"]. The list is copied into an ArrayList because Arrays.asList is fixed-size, and
            // callers add and remove entries.
            List<String> komendy = Arrays.asList(text.split(" , "));
            return new ArrayList<>(komendy);
        }

        // An empty list rather than null lets callers add to it or test isEmpty directly.
        return new ArrayList<>();
    }

    public static String usun(ItemStack item, int index) {
        ItemMeta itemMeta = item.getItemMeta();
        NamespacedKey klucz = new NamespacedKey(Main.plugin, "dmcgs-cmd");
        PersistentDataContainer container = itemMeta.getPersistentDataContainer();
        if(container.has(klucz, PersistentDataType.STRING)) {
            ArrayList<String> komendy = sprawdzCzyMa(itemMeta);

            // The index is zero-based, matching the numbering shown by GK_DodatkoweKomendy.lista.
            if(index >= 0 && index < komendy.size()) {
                komendy.remove(index);
                // Removing the last command also drops the drop flag, through usunWszystko.
                if(komendy.isEmpty()) {
                    usunWszystko(itemMeta);
                }else {
                    String text = String.join(" , ", komendy);
                    itemMeta.getPersistentDataContainer().set(klucz, PersistentDataType.STRING, text);
                }
                item.setItemMeta(itemMeta);
                return Wiadomosci.wiad("commands-remove").replace("{number}", ""+index);
            }else {
                return Wiadomosci.wiad("commands-remove-error");
            }
        }else {
            return Wiadomosci.wiad("commands-remove-error");
        }
    }

    /**
     * Reading the flag is destructive: on true, both keys are removed from this meta, and they
     * stay on the item only if the caller does not set the meta back.
     */
    public static boolean sprawdzCzyDrop(ItemMeta itemMeta) {
            NamespacedKey klucz = new NamespacedKey(Main.plugin, "dmcgs-cmd-drop");
            PersistentDataContainer container = itemMeta.getPersistentDataContainer();
            if(container.has(klucz, PersistentDataType.STRING)) {
                usunWszystko(itemMeta);
                return true;
            }else {
                return false;
            }
    }
}
