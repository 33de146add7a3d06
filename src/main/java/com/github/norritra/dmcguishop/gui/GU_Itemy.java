/*
 * Builds the shared GUI buttons once per load from config material names and message texts.
 * Callers get clones, so they can change amount, name or lore without touching the templates.
 * zaladuj needs Config and Wiadomosci loaded first. A material name that is not a Material
 * constant makes valueOf throw, which stops the load.
 */
package com.github.norritra.dmcguishop.gui;

import com.github.norritra.dmcguishop.Config;
import com.github.norritra.dmcguishop.Wiadomosci;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Klasa do obsługi item'ow w GUI
 */
public class GU_Itemy {

    /**
     * These are templates, null until zaladuj runs. After that, each getter returns a fresh clone.
     */
    private static ItemStack it_szklo;
    private static ItemStack it_nastepnaStrona;
    private static ItemStack it_poprzedniaStrona;
    private static ItemStack it_dodawanie;
    private static ItemStack it_powrot;
    private static ItemStack it_potwierdz;
    private static ItemStack it_anuluj;

    public static void zaladuj() {
        // Szkło
        it_szklo = new ItemStack(Material.valueOf(Config.getConfig().getString("items.glass")));
        // The glass filler uses the same gui-item-line1 text that later becomes the first lore
        // line of the confirm button.
        ItemMeta meta = it_szklo.getItemMeta();
        meta.setDisplayName(Wiadomosci.wiad("gui-item-line1"));
        it_szklo.setItemMeta(meta);

        // Następna strona
        it_nastepnaStrona = new ItemStack(Material.valueOf(Config.getConfig().getString("items.nextpage")));
        meta = it_nastepnaStrona.getItemMeta();
        meta.setDisplayName(Wiadomosci.wiad("gui-item-nextpage"));
        it_nastepnaStrona.setItemMeta(meta);

        // Poprzednia strona
        it_poprzedniaStrona = new ItemStack(Material.valueOf(Config.getConfig().getString("items.previouspage")));
        meta = it_poprzedniaStrona.getItemMeta();
        meta.setDisplayName(Wiadomosci.wiad("gui-item-previouspage"));
        it_poprzedniaStrona.setItemMeta(meta);

        // Przedmioty, które się mogą zwiększać
        it_dodawanie = new ItemStack(Material.valueOf(Config.getConfig().getString("items.add")));
        // The display name may hold {value}, which GU_Transakcja fills in per copy. The three lore
        // lines are shown unchanged.
        meta = it_dodawanie.getItemMeta();
        meta.setDisplayName(Wiadomosci.wiad("gui-add-displayname"));
        ArrayList<String> lore = new ArrayList<>();
        lore.add(Wiadomosci.wiad("gui-add-line1"));
        lore.add(Wiadomosci.wiad("gui-add-line2"));
        lore.add(Wiadomosci.wiad("gui-add-line3"));
        meta.setLore(lore);
        it_dodawanie.setItemMeta(meta);

        // Przycisk do potwierdzenia transkcji
        it_potwierdz = new ItemStack(Material.valueOf(Config.getConfig().getString("items.confirm")));
        meta = it_potwierdz.getItemMeta();
        // The lore order matters: GU_Transakcja replaces {amount} at index 1 and {price} at index
        // 2, so these lines must stay in this order.
        lore = new ArrayList<>();
        lore.add(Wiadomosci.wiad("gui-item-line1"));
        lore.add(Wiadomosci.wiad("gui-item-value"));
        lore.add(Wiadomosci.wiad("gui-item-price"));
        meta.setLore(lore);
        meta.setDisplayName(Wiadomosci.wiad("gui-item-confirm"));
        it_potwierdz.setItemMeta(meta);

        // Anulowanie
        it_anuluj = new ItemStack(Material.valueOf(Config.getConfig().getString("items.cancel")));
        meta = it_anuluj.getItemMeta();
        meta.setDisplayName(Wiadomosci.wiad("gui-item-cancel"));
        it_anuluj.setItemMeta(meta);

        // Powrót
        it_powrot = new ItemStack(Material.valueOf(Config.getConfig().getString("items.back")));
        meta = it_powrot.getItemMeta();
        meta.setDisplayName(Wiadomosci.wiad("gui-item-back"));
        it_powrot.setItemMeta(meta);
    }

    /**
     * A clone is returned so that setAmount or setItemMeta on the result leaves the template
     * intact.
     */
    public static ItemStack getIt_szklo() {
        return it_szklo.clone();
    }

    public static ItemStack getIt_nastepnaStrona() {
        return it_nastepnaStrona.clone();
    }

    public static ItemStack getIt_poprzedniaStrona() {
        return it_poprzedniaStrona.clone();
    }

    public static ItemStack getIt_dodawanie() {
        return it_dodawanie.clone();
    }

    public static ItemStack getIt_powrot() {
        return it_powrot.clone();
    }

    public static ItemStack getIt_potwierdz() {
        return it_potwierdz.clone();
    }

    public static ItemStack getIt_anuluj() {
        return it_anuluj.clone();
    }
}
