/*
 * Opens the shop menus. The main menu places each loaded shop's item at that shop's own slot. A
 * category menu shows one page of that shop's items above a two-row footer of glass and page
 * buttons. Both sizes come from config.
 */
package com.github.norritra.dmcguishop.gui;

import com.github.norritra.dmcguishop.Config;
import com.github.norritra.dmcguishop.Wiadomosci;
import com.github.norritra.dmcguishop.sklepy.S_Sklep;
import com.github.norritra.dmcguishop.sklepy.S_Sklepy;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Otwieranie wszystkich pobocznych GUI
 */
public class GU_Otwieranie {

    // Otwieranie menu głównego
    public static void otworzGlowne(Player gracz) {
        Inventory inv = Bukkit.createInventory(gracz,
                Config.getConfig().getInt("gui-main-size"),
                Wiadomosci.wiad("gui-title-main"));

        // Shops that share a slot overwrite each other, and the one visited last in map order
        // wins.
        for (String nazwaS : S_Sklepy.getSklepy().keySet()) {
            S_Sklep sklep = S_Sklepy.getSklepy().get(nazwaS);
            inv.setItem(sklep.getSlot(), sklep.getItem());
        }

        gracz.openInventory(inv);
    }

    // Otwieranie menu kategorii
    public static void otworz(Player gracz, int strona, String kategoria) {
        if (gracz.hasPermission("guishop.category."+kategoria)) {
            int rozmiarGui = Config.getConfig().getInt("gui-category-size");
            Inventory inv = Bukkit.createInventory(gracz,
                    rozmiarGui,
                    Wiadomosci.wiad("gui-title-category")+" "+kategoria+" "+strona);

            // The category must exist in S_Sklepy. The window title carries both the category name
            // and the page number.
            ArrayList<ItemStack> itemy = S_Sklepy.getSklepy().get(kategoria).getItemywGui();
            // The last 18 slots are kept for the footer, so a page holds size minus 18 items. For
            // example, size 54 gives 36 items per page, and page 2 starts at index 36.
            rozmiarGui -= 18;
            int liczba = (strona - 1) * rozmiarGui;
            // Page 0 or any lower number is treated as page 1.
            if (liczba < 0) liczba = 0;
            // The loop stops at the page size or at the end of the list, so the last page may be
            // partly empty.
            for (int i = 0; i < rozmiarGui && itemy.size() > liczba + i; i++) {
                inv.setItem(i, itemy.get(liczba + i));
            }

            stworzStrony(inv);
            gracz.openInventory(inv);
        } else {
            gracz.sendMessage(Wiadomosci.wiad("cmd-permission-error").replace("{perm}","guishop.category."+kategoria));
        }
    }

    // Funckja tworząca poruszanie się po stronach w menu kategorii
    private static void stworzStrony(Inventory inv) {
        // Glass fills the first footer row. The page buttons go in the last row, at offsets 0 to 8
        // read from config.
        int odJakiej = inv.getSize() - 18;
        for (int i = 0; i < 9; i++) {
            inv.setItem(odJakiej + i, GU_Itemy.getIt_szklo());
        }

        inv.setItem(inv.getSize() - 9 + Config.getConfig().getInt("items-where.nextpage"), GU_Itemy.getIt_nastepnaStrona());
        inv.setItem(inv.getSize() - 9 + Config.getConfig().getInt("items-where.previouspage"), GU_Itemy.getIt_poprzedniaStrona());
    }
}
