/*
 * Handles clicks in the shop's buy and sell confirmation windows. It cancels each click there,
 * then routes the back, confirm and cancel buttons, or changes the chosen quantity when a value
 * button is clicked. The quantity is stored twice on the confirm item: as its D_Ceny key, and in
 * its last two lore lines. updateIlosci writes that quantity and kupno reads it back. Both paths
 * take the traded item from the configured "items-where.itemforsale" slot and take buy or sell
 * mode from the view title.
 */
package com.github.norritra.dmcguishop.listeners;

import com.github.norritra.dmcguishop.Config;
import com.github.norritra.dmcguishop.Wiadomosci;
import com.github.norritra.dmcguishop.dodatki.D_Vault;
import com.github.norritra.dmcguishop.dodatki.klucze.D_Ceny;
import com.github.norritra.dmcguishop.dodatki.klucze.D_Komendy;
import com.github.norritra.dmcguishop.dodatki.klucze.D_Permisje;
import com.github.norritra.dmcguishop.gui.GU_Ekwipunek;
import com.github.norritra.dmcguishop.gui.GU_Otwieranie;
import com.github.norritra.dmcguishop.gui.GU_Transakcja;

import java.util.ArrayList;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LI_Transakcja {

    public static void sprawdz(String nazwa, InventoryClickEvent e) {
        if(nazwa.contains(Wiadomosci.wiad("gui-title-buy")) || e.getView().getTitle().contains(Wiadomosci.wiad("gui-title-sell"))){
            e.setCancelled(true);
            // Because && binds tighter than ||, this returns for clicks inside the player's own
            // inventory or on an empty slot.
            if(e.getClickedInventory() != null && e.getClickedInventory().getType() == InventoryType.PLAYER || e.getCurrentItem() == null){
                return;
            }


            String dp = e.getCurrentItem().getItemMeta().getDisplayName();
            // The category is the last space-separated word of the title, so a title ending in
            // "Blocks" reopens page 1 of "Blocks".
            String kategoria = sprawdzKategorie(nazwa);

            if(dp != null){
                if(dp.equalsIgnoreCase(Wiadomosci.wiad("gui-item-back"))){
                    GU_Otwieranie.otworz((Player)e.getWhoClicked(), 1, kategoria);
                    return;
                }else if(dp.equalsIgnoreCase(Wiadomosci.wiad("gui-item-confirm"))){
                    kupno(e);
                    return;
                }else if(dp.equalsIgnoreCase(Wiadomosci.wiad("gui-item-cancel"))){
                    e.getWhoClicked().closeInventory();
                    return;
                }
            }



            // Only items whose price key starts with "wartosc" act as quantity buttons.
            String[] klucz = D_Ceny.sprawdzCzyMa(e.getCurrentItem().getItemMeta());
            if(klucz != null){
                if(klucz[0].equalsIgnoreCase("wartosc")){
                    updateIlosci(e);
                }
            }
        }
    }

    private static String sprawdzKategorie(String nazwa) {

        String[] stronaS = nazwa.split(" ");
        return stronaS[stronaS.length - 1];
    }

    /**
     * The total is the unit price times the stored quantity, e.g. 2.5 × 4 = 10.0. The item is
     * copied twice: first with its price key, which getCena needs, then without it for the stack
     * actually given.
     */
    private static void kupno(InventoryClickEvent e) {
        ItemStack potwierdzenie = itemPotwierdzenia(e);
        int ilosc = ustalIlosc(e, potwierdzenie);
        ItemStack kupowanyItem = kupowanyItem(e, true);

        boolean kupno = ustalCzySprzedajeCzyKupuje(e);

        double cena = Double.parseDouble(GU_Transakcja.getCena(kupowanyItem, kupno));
        double koncowaCena = cena * ilosc;
        Player gracz = (Player) e.getWhoClicked();
        kupowanyItem = kupowanyItem(e, false);
        kupowanyItem.setAmount(ilosc);
        if(kupno){
            if(D_Vault.zabierzPieniadze(gracz, koncowaCena)){

                ArrayList<String> komendy = D_Komendy.sprawdzCzyMa(kupowanyItem.getItemMeta());
                if(!komendy.isEmpty()){
                    // Commands run once per unit, so quantity 3 with two commands dispatches six.
                    // A line without a CONSOLE: or PLAYER: prefix is skipped, and {player} becomes
                    // the buyer's name.
                    for(int i = 0; i < kupowanyItem.getAmount(); i++){
                        for(String komenda : komendy){

                            if(komenda.startsWith("CONSOLE:")){
                                komenda = komenda.replace("CONSOLE:", "");
                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), komenda.replace("{player}",gracz.getName()));
                            }
                            if(komenda.startsWith("PLAYER:")){
                                komenda = komenda.replace("PLAYER:", "");
                                gracz.chat("/" + komenda.replace("{player}",gracz.getName()));
                            }
                        }
                    }

                    ItemMeta meta = kupowanyItem.getItemMeta();
                    // Without the drop flag, a command purchase ends here, with no item given and
                    // no success message.
                    if(!D_Komendy.sprawdzCzyDrop(meta)){
                        return;
                    }else {
                        kupowanyItem.setItemMeta(meta);
                    }
                }

                // addItem returns what did not fit. If anything is left, the purchased stack is
                // dropped at the player's location and the error message is sent.
                Map<Integer, ItemStack> map = gracz.getInventory().addItem(kupowanyItem);
                if(!map.isEmpty()){
                    e.getWhoClicked().getLocation().getWorld().dropItem(gracz.getLocation(), kupowanyItem);
                    e.getWhoClicked().sendMessage(Wiadomosci.wiad("itembuy-error"));

                }else {
                    e.getWhoClicked().sendMessage(Wiadomosci.wiad("itembuy"));
                }
            }else {
                e.getWhoClicked().sendMessage(Wiadomosci.wiad("balance-error"));
            }
        }else {
            // Permission and command keys are stripped so that the stack used for counting and
            // removal carries neither.
            usunKlucze(kupowanyItem);
            if(GU_Ekwipunek.sprawdz(kupowanyItem, gracz) >= ilosc){
                gracz.getInventory().removeItem(kupowanyItem);
                D_Vault.dodajPieniadze(gracz, koncowaCena);
                e.getWhoClicked().sendMessage(Wiadomosci.wiad("itemsell"));
            }else {
                e.getWhoClicked().sendMessage(Wiadomosci.wiad("itemsell-error"));
            }
        }
    }

    private static void usunKlucze(ItemStack kupowanyItem) {
        D_Permisje.usun(kupowanyItem);
        ItemMeta meta = kupowanyItem.getItemMeta();
        D_Komendy.usunWszystko(meta);
        kupowanyItem.setItemMeta(meta);
    }

    /**
     * A left click adds the clicked button's stack size and a right click subtracts it, with a
     * floor of 1. For example, 5 minus a 10-stack gives 1. Any early return leaves the stored
     * quantity unchanged.
     */
    private static void updateIlosci(InventoryClickEvent e) {
        Player gracz = (Player) e.getWhoClicked();

        if(e.getClick().isLeftClick() || e.getClick().isRightClick()){
            ItemStack item = itemPotwierdzenia(e);
            int ilosc = ustalIlosc(e, item);
            if(e.getClick().isLeftClick()){
                ilosc += e.getCurrentItem().getAmount();
            }else {
                ilosc -= e.getCurrentItem().getAmount();
                if(ilosc <= 0) ilosc = 1;
            }


            boolean kupno = ustalCzySprzedajeCzyKupuje(e);

            double cena = Double.parseDouble(GU_Transakcja.getCena(e.getInventory().getItem(Config.getConfig().getInt("items-where.itemforsale")), kupno));
            if(kupno){
                // A total equal to the balance is also refused.
                if(ilosc * cena >= D_Vault.sprawdzStanKontaGracza(gracz)){
                    e.getWhoClicked().sendMessage(Wiadomosci.wiad("balance-error"));
                    return;
                }
            }else {

                ItemStack kupowanyItem = kupowanyItem(e, false);

                int iloscWEkwipunku = GU_Ekwipunek.sprawdz(kupowanyItem, gracz);
                // When selling, the quantity is capped at what the player holds, which can be 0.
                if(iloscWEkwipunku < ilosc){
                    ilosc = iloscWEkwipunku;
                    e.getWhoClicked().sendMessage(Wiadomosci.wiad("itemsell-error"));
                }
            }

            ItemMeta meta = item.getItemMeta();
            // The confirm item needs at least two lore lines; the last two hold the amount and the
            // price.
            ArrayList<String> lore = (ArrayList<String>) meta.getLore();

            lore.set(lore.size() - 2, Wiadomosci.wiad("gui-item-value").replace("{amount}", ""+ilosc));
            lore.set(lore.size() - 1, Wiadomosci.wiad("gui-item-price").replace("{price}", ""+(ilosc * cena)));

            // The new amount is written to the key so that kupno and later clicks read it.
            D_Ceny.ustaw(meta, "" + ilosc);
            meta.setLore(lore);

            item.setItemMeta(meta);

        }
    }

    /**
     * The slot item is cloned so the displayed item keeps its keys. Passing true keeps the price
     * key for price lookup, and passing false removes it.
     */
    private static ItemStack kupowanyItem(InventoryClickEvent e, boolean klucz) {
        ItemStack item = e.getInventory().getItem(Config.getConfig().getInt("items-where.itemforsale")).clone();
        D_Permisje.usun(item);
        ItemMeta meta = item.getItemMeta();
        if(!klucz) D_Ceny.usun(meta);
        item.setItemMeta(meta);

        return item;
    }

    private static ItemStack itemPotwierdzenia(InventoryClickEvent e) {

        return e.getInventory().getItem(Config.getConfig().getInt("items-where.confirm"));
    }

    private static int ustalIlosc(InventoryClickEvent e, ItemStack item) {
        // The quantity is the first entry of the confirm item's price key, parsed as an int; a
        // non-numeric value throws NumberFormatException.
        return Integer.parseInt(D_Ceny.sprawdzCzyMa(item.getItemMeta())[0]);
    }

    /**
     * The window counts as buy whenever its title contains the buy title; any other title means
     * sell.
     */
    private static boolean ustalCzySprzedajeCzyKupuje(InventoryClickEvent e) {
        if(e.getView().getTitle().contains(Wiadomosci.wiad("gui-title-buy"))){
            return true;
        }else {
            return false;
        }
    }
}
