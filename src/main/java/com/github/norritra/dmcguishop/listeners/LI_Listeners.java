/*
 * Registers one inventory-click handler that passes the view title to each menu checker in turn.
 * Each checker decides from the title whether the click is its own.
 */
package com.github.norritra.dmcguishop.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class LI_Listeners implements Listener {

    @EventHandler
    public void klikniecie(InventoryClickEvent e) {
        // Clicks on empty slots are dropped here, so the checkers can read the current item's meta
        // directly.
        if (e.getCurrentItem() != null) {
            String nazwa = e.getView().getTitle();
            LI_GlowneMenu.sprawdz(nazwa, e);
            LI_Kategoria.sprawdz(nazwa, e);
            LI_Transakcja.sprawdz(nazwa, e);
        }
    }

}
