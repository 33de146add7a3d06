/*
 * Turns D_Komendy operations on a held item into reply messages from Wiadomosci. Each method first
 * rejects an empty hand (AIR) with the same "commands-emptyhand" message and otherwise delegates.
 * Numbering in lista matches the index that usunKomende expects.
 */
package com.github.norritra.dmcguishop.gui.konfiguracja;

import com.github.norritra.dmcguishop.Wiadomosci;
import com.github.norritra.dmcguishop.dodatki.klucze.D_Komendy;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GK_DodatkoweKomendy {

    public static String dodajDrop(ItemStack item, boolean dodac) {
        if(item.getType() != Material.AIR) {
            return D_Komendy.dodajDrop(item, dodac);
        }else {
            return Wiadomosci.wiad("commands-emptyhand");
        }
    }

    public static String dodajKomende(ItemStack item, String komenda) {
        if(item.getType() != Material.AIR) {
            // Only commands starting with "CONSOLE:" or "PLAYER:" are accepted, and the prefix is
            // stored as part of the text.
            if(komenda.startsWith("CONSOLE:") || komenda.startsWith("PLAYER:")) {
                ItemMeta itemMeta = item.getItemMeta();
                D_Komendy.dodajKomende(itemMeta, komenda);
                item.setItemMeta(itemMeta);
                return Wiadomosci.wiad("commands-add");
            }else {
                return Wiadomosci.wiad("commands-add-error");
            }
        }else {
            return Wiadomosci.wiad("commands-emptyhand");
        }
    }

    public static String lista(ItemStack item){
        if(item.getType() != Material.AIR) {
        // The message is a prefix line, then one line per command numbered from 0; with two
        // commands, {number} becomes 0 and then 1.
        String lista = Wiadomosci.wiad("commands-list-prefix")+"\n";
        ArrayList<String> komendy = D_Komendy.sprawdzCzyMa(item.getItemMeta());
        int i = 0;
        for(String komenda : komendy) {
            lista = lista + Wiadomosci.wiad("commands-list").replace("{number}", ""+i++).replace("{command}", komenda)+"\n";
        }
        return lista;
        }else {
            return Wiadomosci.wiad("commands-emptyhand");
        }
    }

    public static String usunKomende(ItemStack item, int index) {
        if(item.getType() != Material.AIR) {
            // The index range is checked in D_Komendy.usun, which returns the error message when
            // it is out of range.
            return D_Komendy.usun(item, index);
        }else {
            return Wiadomosci.wiad("commands-emptyhand");
        }
    }




}
