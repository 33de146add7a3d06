/*
 * Handles clicks on a category page, identified by a title containing the configured category
 * text. The last two space-separated words of the title are the category name and the page number.
 * The click is cancelled. Next and previous items change the page and the decorator does nothing.
 * Any other item is mapped to its stored shop item, which opens the transaction window.
 */
package com.github.norritra.dmcguishop.listeners;

import com.github.norritra.dmcguishop.Wiadomosci;
import com.github.norritra.dmcguishop.gui.GU_Otwieranie;
import com.github.norritra.dmcguishop.gui.GU_Transakcja;
import com.github.norritra.dmcguishop.sklepy.S_Sklepy;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class LI_Kategoria {

    public static void sprawdz(String nazwa, InventoryClickEvent e) {
        if (nazwa.contains(Wiadomosci.wiad("gui-title-category"))) {
            e.setCancelled(true);
            // For a title ending "food 2", the category is "food" and the page is 2. Category
            // names therefore must not contain spaces.
            String[] stronaS = nazwa.split(" ");
            String kategoria = stronaS[stronaS.length - 2];
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("gui-item-nextpage"))) { //Następna strona.
                int strona = Integer.parseInt(stronaS[stronaS.length - 1]) + 1;
                // Each page shows size - 18 items, so slot size - 19 is the last item slot. On a
                // 54-slot page that is slot 35. If that slot is empty, the page was not full and
                // there is no next page.
                if (e.getInventory().getItem(e.getInventory().getSize() - 19) != null)
                    GU_Otwieranie.otworz((Player) e.getWhoClicked(), strona, kategoria);
                return;
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("gui-item-line1"))) { //Item decorator
                return;
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Wiadomosci.wiad("gui-item-previouspage"))) { //Poprzednia strona.
                int strona = Integer.parseInt(stronaS[stronaS.length - 1]) - 1;
                // Going back from page 1 gives 0, so nothing opens.
                if (strona != 0)
                    GU_Otwieranie.otworz((Player) e.getWhoClicked(), strona, kategoria);
                return;
            }
            // Not one of this page's items, e.g. one of the player's own.
            ItemStack item = sprawdzKtoryTo(e.getCurrentItem(), e, kategoria, Integer.parseInt(stronaS[stronaS.length - 1]));
            if (item == null) return;
            // Right click passes false and left click passes true. A click type that is neither
            // does nothing.
            if (e.getClick().isRightClick())
                GU_Transakcja.gui((Player) e.getWhoClicked(), item, false, stronaS[stronaS.length - 2]);
            if (e.getClick().isLeftClick())
                GU_Transakcja.gui((Player) e.getWhoClicked(), item, true, stronaS[stronaS.length - 2]);
        }
    }

    /**
     * Returns a clone of the stored item for the first slot similar to the clicked one, so the
     * stored item is never changed. Returns null if no slot matches.
     */
    private static ItemStack sprawdzKtoryTo(ItemStack item, InventoryClickEvent e, String kategoria, int strona) {
        // Slot 0 of page n holds item (n - 1) * (size - 18), as GU_Otwieranie.otworz lays them out.
        int i = (strona - 1) * (e.getInventory().getSize() - 18);
        for (ItemStack itemek : e.getInventory().getContents()) {
            if (itemek != null && itemek.isSimilar(item))
                return S_Sklepy.getSklepy().get(kategoria).getItemy().get(i).clone();
            i++;
        }
        return null;
    }

}
