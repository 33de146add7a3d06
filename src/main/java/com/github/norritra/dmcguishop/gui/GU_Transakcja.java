/*
 * Opens a 54-slot buy or sell window for one shop item. The price comes from the item's dmcgs
 * data, and the quantity buttons carry their step value in that same data. The confirm button
 * starts at amount 1 with the unit price. The title names the action and the category, and all
 * slot positions are read from config.
 */
package com.github.norritra.dmcguishop.gui;

import com.github.norritra.dmcguishop.Config;
import com.github.norritra.dmcguishop.Wiadomosci;
import com.github.norritra.dmcguishop.dodatki.D_Klucze;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Menu GUI transkcji
 */
public class GU_Transakcja {

    // Menu GUI transakcji
    public static void gui(Player gracz, ItemStack item, boolean kupowanie, String kategoria) {
        String nazwa;
        String cena;
        if (kupowanie) {
            nazwa = Wiadomosci.wiad("gui-title-buy")+" "+kategoria;
            cena = getCena(item, true);
        } else {
            nazwa = Wiadomosci.wiad("gui-title-sell")+" "+kategoria;
            cena = getCena(item, false);
        }
        // Only the literal "-" price refuses the trade with gui-buy-error. An item without price
        // data gets "-1" from getCena, and the window still opens.
        if (!cena.equalsIgnoreCase("-")) {
            Inventory gui = Bukkit.createInventory(gracz,
                    54,
                    nazwa);
            gui.setItem(Config.getConfig().getInt("items-where.itemforsale"), item);

            // Each button is a copy of the add item whose stack size and stored value equal its
            // step: 1, 2, 4, 8, 16, 32 or 64.
            gui.setItem(Config.getConfig().getInt("items-where.add1"), stworzItemDoDodawania(1));
            gui.setItem(Config.getConfig().getInt("items-where.add2"), stworzItemDoDodawania(2));
            gui.setItem(Config.getConfig().getInt("items-where.add4"), stworzItemDoDodawania(4));
            gui.setItem(Config.getConfig().getInt("items-where.add8"), stworzItemDoDodawania(8));
            gui.setItem(Config.getConfig().getInt("items-where.add16"), stworzItemDoDodawania(16));
            gui.setItem(Config.getConfig().getInt("items-where.add32"), stworzItemDoDodawania(32));
            gui.setItem(Config.getConfig().getInt("items-where.add64"), stworzItemDoDodawania(64));

            gui.setItem(Config.getConfig().getInt("items-where.cancel"), GU_Itemy.getIt_anuluj());
            gui.setItem(Config.getConfig().getInt("items-where.back"), GU_Itemy.getIt_powrot());

            gui.setItem(Config.getConfig().getInt("items-where.confirm"), stworzPotwierdzenie(cena));

            gracz.openInventory(gui);
        } else {
            gracz.sendMessage(Wiadomosci.wiad("gui-buy-error"));
        }
    }

    /**
     * Reads the space-separated dmcgs value, where index 0 is the buy price and index 1 the sell
     * price. For example, "100 40" gives 100 when buying and 40 when selling.
     */
    public static String getCena(ItemStack item, boolean kupno) {
        String[] tekst = D_Klucze.sprawdzCzyMa(item.getItemMeta());
        if (tekst != null) {
            if (kupno) return tekst[0];
            return tekst[1];
        }
        return "-1";
    }

    private static ItemStack stworzPotwierdzenie(String cena) {
        ItemStack item = GU_Itemy.getIt_potwierdz();
        ItemMeta meta = item.getItemMeta();
        ArrayList<String> lore = (ArrayList<String>) meta.getLore();
        lore.set(1, lore.get(1).replace("{amount}", "1"));
        lore.set(2, lore.get(2).replace("{price}", cena));
        meta.setLore(lore);
        // The confirm button stores "1" as its dmcgs value, replacing anything the template
        // carried.
        D_Klucze.ustaw(meta, "1");
        item.setItemMeta(meta);
        return item;
    }

    // Przedmiot zwiększający ilość o podaną wartość
    private static ItemStack stworzItemDoDodawania(int wartosc) {
        ItemStack item = GU_Itemy.getIt_dodawanie();
        ItemMeta meta = item.getItemMeta();
        item.setAmount(wartosc);
        // The stored text is "wartosc <n>", for example "wartosc 16", which D_Klucze splits into
        // two parts when it reads it back.
        D_Klucze.ustaw(meta, "wartosc "+ wartosc);
        // {value} in the name becomes the step, so a step of 16 shows 16.
        meta.setDisplayName(meta.getDisplayName().replace("{value}", ""+wartosc));
        item.setItemMeta(meta);
        return item;
    }

}
