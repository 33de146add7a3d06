/*
 * Adds, finds and removes the items sold in one shop category, working on the category's list in
 * S_Sklepy. Lookup compares an untagged item against copies of the stored items with their
 * D_Klucze tag stripped, and removal uses the index that lookup returns. Each public method
 * returns a Wiadomosci message for the caller to send.
 */
package com.github.norritra.dmcguishop.gui.konfiguracja;

import com.github.norritra.dmcguishop.Wiadomosci;
import com.github.norritra.dmcguishop.dodatki.D_Klucze;
import com.github.norritra.dmcguishop.sklepy.S_Sklepy;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GK_Itemy {

    /**
     * Rejects air and items already in the category, then writes both price strings, joined by one
     * space, into the item's tag. For example, "10" and "5" become "10 5".
     */
    public static String dodajItem(String kategoria, ItemStack item, String cenaKupnaS, String cenaSprzedazyS) {
        if (GK_Kategorie.getKategoria(kategoria) != null) {
            // The argument is still untagged here, which is what the lookup expects, so this check
            // has to run before the tag is written.
            if (item.getType() == Material.AIR || sprawdzCzyItemIstnieje(kategoria, item) != -1) {
                return Wiadomosci.wiad("items-additem-error");
            }
            else {
                ItemMeta meta = item.getItemMeta();
                D_Klucze.ustaw(meta, cenaKupnaS + " " + cenaSprzedazyS);
                item.setItemMeta(meta);
                item.setAmount(1);
                S_Sklepy.getSklepy().get(kategoria).dodajNowyItem(item);
                return Wiadomosci.wiad("items-additem");
            }
        }
        else
            return Wiadomosci.wiad("category-noexist-error");
    }

    /**
     * Stored items are cloned before their tag is removed, so the stored stacks keep their prices.
     * isSimilar ignores stack size, so a held stack of 64 still matches a stored stack of 1.
     */
    public static int sprawdzCzyItemIstnieje(String kategoria, ItemStack szukany) {
        for (ItemStack item : S_Sklepy.getSklepy().get(kategoria).getItemy()) {
            ItemStack klon = item.clone();
            ItemMeta meta = klon.getItemMeta();
            D_Klucze.usun(meta);
            klon.setItemMeta(meta);
            if (szukany.isSimilar(klon))
                return S_Sklepy.getSklepy().get(kategoria).getItemy().indexOf(item);
        }
        return -1;
    }

    /**
     * Takes the index from the untagged match and removes that item.
     */
    public static String usunItem(String kategoria, ItemStack item) {
        int numer = sprawdzCzyItemIstnieje(kategoria, item);
        if (numer != -1) {
            S_Sklepy.getSklepy().get(kategoria).usun(numer);
            return Wiadomosci.wiad("items-removeitem");
        }
        else
            return Wiadomosci.wiad("items-removeitem-error");
    }

}
