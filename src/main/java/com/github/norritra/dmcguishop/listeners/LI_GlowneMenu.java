/*
 * Handles clicks in the main menu, matched by title ignoring case. It cancels the click and, when
 * the clicked item has a tag, opens the category named by the tag's first element.
 */
package com.github.norritra.dmcguishop.listeners;

import com.github.norritra.dmcguishop.Wiadomosci;
import com.github.norritra.dmcguishop.dodatki.D_Klucze;
import com.github.norritra.dmcguishop.gui.konfiguracja.GK_Kategorie;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class LI_GlowneMenu {

    public static void sprawdz(String nazwa, InventoryClickEvent e) {
        if (nazwa.equalsIgnoreCase(Wiadomosci.wiad("gui-title-main"))) {
            e.setCancelled(true);
            String[] tekst = D_Klucze.sprawdzCzyMa(e.getCurrentItem().getItemMeta());
            if (tekst != null)
                GK_Kategorie.przejdzDoKategorii(tekst[0], (Player) e.getWhoClicked());
        }
    }

}
