/*
 * Handles clicks in the buy and sell window. Back, confirm and cancel are recognised by display
 * name, and items tagged "wartosc" change the quantity. The confirm item at "items-where.confirm"
 * holds the current quantity as text in its tag and shows it in its last two lore lines. The item
 * at "items-where.itemforsale" is the item being traded. Buy or sell depends only on whether the
 * view title contains the buy title. Confirming moves money through D_Vault and items through the
 * player's inventory.
 */
package com.github.norritra.dmcguishop.listeners;

import com.github.norritra.dmcguishop.Config;
import com.github.norritra.dmcguishop.Wiadomosci;
import com.github.norritra.dmcguishop.dodatki.D_Klucze;
import com.github.norritra.dmcguishop.dodatki.D_Vault;
import com.github.norritra.dmcguishop.gui.GU_Ekwipunek;
import com.github.norritra.dmcguishop.gui.GU_Otwieranie;
import com.github.norritra.dmcguishop.gui.GU_Transakcja;

import java.util.ArrayList;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LI_Kupno {

    public static void sprawdz(String nazwa, InventoryClickEvent e) {
        if (nazwa.contains(Wiadomosci.wiad("gui-title-buy")) || e.getView().getTitle().contains(Wiadomosci.wiad("gui-title-sell"))) {
            e.setCancelled(true);
            String dp = e.getCurrentItem().getItemMeta().getDisplayName();
            String kategoria = sprawdzKategorie(nazwa);
            if (dp != null) {
                if (dp.equalsIgnoreCase(Wiadomosci.wiad("gui-item-back"))) {
                    GU_Otwieranie.otworz((Player) e.getWhoClicked(), 1, kategoria);
                    return;
                }
                if (dp.equalsIgnoreCase(Wiadomosci.wiad("gui-item-confirm"))) {
                    kupno(e);
                    return;
                }
                if (dp.equalsIgnoreCase(Wiadomosci.wiad("gui-item-cancel"))) {
                    e.getWhoClicked().closeInventory();
                    return;
                }
            }

            String[] klucz = D_Klucze.sprawdzCzyMa(e.getCurrentItem().getItemMeta());
            if (klucz != null && klucz[0].equalsIgnoreCase("wartosc"))
                updateIlosci(e);
        }
    }

    /**
     * Takes the last space-separated word of the title, so "Buy food" gives "food".
     */
    private static String sprawdzKategorie(String nazwa) {
        String[] stronaS = nazwa.split(" ");
        return stronaS[stronaS.length - 1];
    }

    /**
     * The tagged copy of the item goes to getCena, and an untagged copy with the chosen quantity
     * is then given or removed. For a price of 2.5 and a quantity of 10, 25 is charged or paid.
     */
    private static void kupno(InventoryClickEvent e) {
        ItemStack potwierdzenie = itemPotwierdzenia(e);
        int ilosc = ustalIlosc(e, potwierdzenie);
        ItemStack kupowanyItem = kupowanyItem(e, true);
        boolean kupno = ustalCzySprzedajeCzyKupuje(e);
        // A price that is not a number throws NumberFormatException here.
        double cena = Double.parseDouble(GU_Transakcja.getCena(kupowanyItem, kupno));
        double koncowaCena = cena * ilosc;

        Player gracz = (Player) e.getWhoClicked();
        kupowanyItem = kupowanyItem(e, false);
        kupowanyItem.setAmount(ilosc);

        if (kupno) {
            // Money is taken before the items are added. If there is not enough money, the
            // inventory is not touched.
            if (D_Vault.zabierzPieniadze(gracz, koncowaCena)) {
                Map<Integer, ItemStack> map = gracz.getInventory().addItem(kupowanyItem);
                if (!map.isEmpty()) {
                    e.getWhoClicked().getLocation().getWorld().dropItem(gracz.getLocation(), kupowanyItem);
                    e.getWhoClicked().sendMessage(Wiadomosci.wiad("itembuy-error"));
                    return;
                }
                e.getWhoClicked().sendMessage(Wiadomosci.wiad("itembuy"));
                return;
            }
            e.getWhoClicked().sendMessage(Wiadomosci.wiad("balance-error"));
            return;
        }
        else {
            // The player must hold at least the chosen quantity before anything is removed.
            if (GU_Ekwipunek.sprawdz(kupowanyItem, gracz) >= ilosc) {
                Map<Integer, ItemStack> pozostale = gracz.getInventory().removeItem(kupowanyItem);
                if (pozostale.isEmpty()) {
                    D_Vault.dodajPieniadze(gracz, koncowaCena);
                    e.getWhoClicked().sendMessage(Wiadomosci.wiad("itemsell"));
                    return;
                }
                // Pays only for what was removed. If 10 were asked for and 3 are left over, 7 are
                // paid for at the unit price.
                int usuniete = ilosc;
                for (ItemStack reszta : pozostale.values())
                    usuniete -= reszta.getAmount();
                if (usuniete > 0)
                    D_Vault.dodajPieniadze(gracz, cena * usuniete);
                e.getWhoClicked().sendMessage(Wiadomosci.wiad("itemsell-error"));
                return;
            }
            else {
                e.getWhoClicked().sendMessage(Wiadomosci.wiad("itemsell-error"));
                return;
            }
        }
    }

    /**
     * A left click adds the clicked stack's size and a right click subtracts it, with a floor of
     * 1. For example, 5 minus a stack of 10 gives 1. For a buy, the old quantity is kept if the
     * new total reaches the player's balance. For a sell, the quantity is capped at what the
     * player holds. Then the confirm item's tag and its last two lore lines are rewritten.
     */
    private static void updateIlosci(InventoryClickEvent e) {
        Player gracz = (Player) e.getWhoClicked();
        if (e.getClick().isLeftClick() || e.getClick().isRightClick()) {
            ItemStack item = itemPotwierdzenia(e);
            int ilosc = ustalIlosc(e, item);
            if (e.getClick().isLeftClick()) {
                ilosc += e.getCurrentItem().getAmount();
            }
            else {
                ilosc -= e.getCurrentItem().getAmount();
                if (ilosc <= 0) ilosc = 1;
            }
            boolean kupno = ustalCzySprzedajeCzyKupuje(e);
            double cena = Double.parseDouble(GU_Transakcja.getCena(e.getInventory().getItem(Config.getConfig().getInt("items-where.itemforsale")), kupno));
            if (kupno) {
                // With a price of 3 and a quantity of 4, the total is 12, so a balance of exactly
                // 12 is rejected because the check uses >=.
                if (ilosc * cena >= D_Vault.sprawdzStanKontaGracza(gracz)) {
                    e.getWhoClicked().sendMessage(Wiadomosci.wiad("balance-error"));
                    return;
                }
            }
            else {
                ItemStack kupowanyItem = kupowanyItem(e, false);
                int iloscWEkwipunku = GU_Ekwipunek.sprawdz(kupowanyItem, gracz);
                if (iloscWEkwipunku < ilosc) {
                    ilosc = iloscWEkwipunku;
                    e.getWhoClicked().sendMessage(Wiadomosci.wiad("itemsell-error"));
                }
            }

            ItemMeta meta = item.getItemMeta();
            // The lore must be an ArrayList with at least two lines, since the last two are
            // overwritten.
            ArrayList<String> lore = (ArrayList<String>) meta.getLore();
            lore.set(lore.size() - 2, Wiadomosci.wiad("gui-item-value").replace("{amount}", "" + ilosc));
            lore.set(lore.size() - 1, Wiadomosci.wiad("gui-item-price").replace("{price}", "" + (ilosc * cena)));
            D_Klucze.ustaw(meta, "" + ilosc);
            meta.setLore(lore);
            item.setItemMeta(meta);
        }
    }

    /**
     * With klucz set to true the price tag is kept for getCena. With false it is stripped, so the
     * item matches ordinary player items.
     */
    private static ItemStack kupowanyItem(InventoryClickEvent e, boolean klucz) {
        ItemStack item = e.getInventory().getItem(Config.getConfig().getInt("items-where.itemforsale")).clone();
        ItemMeta meta = item.getItemMeta();
        if (!klucz)
            D_Klucze.usun(meta);
        item.setItemMeta(meta);
        return item;
    }

    private static ItemStack itemPotwierdzenia(InventoryClickEvent e) {
        return e.getInventory().getItem(Config.getConfig().getInt("items-where.confirm"));
    }

    /**
     * Reads the quantity from the first tag element, as written by updateIlosci.
     */
    private static int ustalIlosc(InventoryClickEvent e, ItemStack item) {
        return Integer.parseInt(D_Klucze.sprawdzCzyMa(item.getItemMeta())[0]);
    }

    /**
     * Any title without the buy text counts as a sell.
     */
    private static boolean ustalCzySprzedajeCzyKupuje(InventoryClickEvent e) {
        if (e.getView().getTitle().contains(Wiadomosci.wiad("gui-title-buy")))
            return true;
        return false;
    }

}
