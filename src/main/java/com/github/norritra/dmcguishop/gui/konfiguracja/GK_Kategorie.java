/*
 * Creates, removes and looks up shop categories, each an S_Sklep kept in the S_Sklepy map under
 * its name, with a display item and a main-menu slot. The display item is tagged with the category
 * name, which LI_GlowneMenu reads back when that item is clicked.
 */
package com.github.norritra.dmcguishop.gui.konfiguracja;

import com.github.norritra.dmcguishop.Config;
import com.github.norritra.dmcguishop.Wiadomosci;
import com.github.norritra.dmcguishop.dodatki.D_Klucze;
import com.github.norritra.dmcguishop.gui.GU_Otwieranie;
import com.github.norritra.dmcguishop.sklepy.S_Sklep;
import com.github.norritra.dmcguishop.sklepy.S_Sklepy;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GK_Kategorie {

    /**
     * The checks run in order: held item, unique name, then a slot that is in range and free. With
     * "gui-main-size" set to 54, slot 53 passes if no other category uses it, while 54 and -1
     * fail. A new category starts with an empty item list.
     */
    public static String dodajKategorie(String nazwa, ItemStack item, int slot) {
        if (item.getType() != Material.AIR) {
            if (getKategoria(nazwa) == null) {
                if (slot >= 0 && slot < (Config.getConfig().getInt("gui-main-size")) && !sprawdzCzySlotJestZajety(slot)) {
                    ItemMeta meta = item.getItemMeta();
                    D_Klucze.ustaw(meta, nazwa);
                    item.setItemMeta(meta);
                    S_Sklepy.getSklepy().put(nazwa, new S_Sklep(nazwa, item, new ArrayList<>(), slot));
                    return Wiadomosci.wiad("category-addcategory");
                }
                else
                    return Wiadomosci.wiad("category-addcategory-error");
            }
            else
                return Wiadomosci.wiad("category-exist-error");
        }
        else
            return Wiadomosci.wiad("error-hand");
    }

    /**
     * Scans every category, so slots stay unique among categories.
     */
    private static boolean sprawdzCzySlotJestZajety(int slot) {
        for (String sklepS : S_Sklepy.getSklepy().keySet()) {
            if (slot == S_Sklepy.getSklepy().get(sklepS).getSlot())
                return true;
        }
        return false;
    }

    /**
     * Removing the map entry also removes the category's item list, which is held by its S_Sklep.
     */
    public static String usunKategorie(String nazwa) {
        if (getKategoria(nazwa) != null) {
            S_Sklepy.getSklepy().remove(nazwa);
            return Wiadomosci.wiad("category-removecategory");
        }
        else
            return Wiadomosci.wiad("category-noexist-error");
    }

    public static S_Sklep getKategoria(String nazwa) {
        if (S_Sklepy.getSklepy().get(nazwa) != null)
            return S_Sklepy.getSklepy().get(nazwa);
        else
            return null;
    }

    /**
     * Always opens the category at page 1.
     */
    public static void przejdzDoKategorii(String nazwa, Player gracz) {
        GU_Otwieranie.otworz(gracz, 1, nazwa);
    }

}
