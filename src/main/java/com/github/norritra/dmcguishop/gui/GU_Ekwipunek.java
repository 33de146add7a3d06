/*
 * Counts how many of a given item a player holds across the whole inventory.
 */
package com.github.norritra.dmcguishop.gui;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Klasa obsługująca ekwipunek gracza
 */
public class GU_Ekwipunek {

    // Ile ilości danego itemu posiada gracz
    public static int sprawdz(ItemStack kupowanyItem, Player gracz) {
        // Both stacks are cloned before their amount is set to 1, which leaves the caller's stack
        // and the inventory unchanged. For example, stacks of 64 and 10 of a matching item give
        // 74.
        kupowanyItem = kupowanyItem.clone();
        kupowanyItem.setAmount(1);
        int ilosc = 0;
        for (ItemStack item : gracz.getInventory().getContents()) {
            if (item != null) {
                ItemStack klon = item.clone();
                klon.setAmount(1);
                if (klon.isSimilar(kupowanyItem)) ilosc += item.getAmount();
            }
        }
        return ilosc;
    }
}
