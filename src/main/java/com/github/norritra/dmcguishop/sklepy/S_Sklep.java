/*
 * Represents one shop category: its name, the item shown for the category, its slot, and two lists
 * built in step. The stored item list is what gets saved, while the GUI list holds copies with
 * price lore added. Entries at the same index describe the same item, so every addition and
 * removal touches both lists.
 */
package com.github.norritra.dmcguishop.sklepy;

import com.github.norritra.dmcguishop.Main;
import com.github.norritra.dmcguishop.Wiadomosci;
import com.github.norritra.dmcguishop.dodatki.D_Klucze;

import java.util.ArrayList;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class S_Sklep {

    private String nazwa;
    private final ItemStack item;
    private ArrayList<ItemStack> itemywGui;
    private final ArrayList<ItemStack> itemy;
    private final int slot;

    public S_Sklep(String nazwa, ItemStack item, ArrayList<ItemStack> itemy, int slot){
        this.nazwa = nazwa;
        this.item = item;
        this.itemy = itemy;
        this.slot = slot;
        // This must run before the log line, because toString reads the size of the GUI list,
        // which is null until here.
        skonfigurujItemWGui();
        Main.plugin.getLogger().info("Shop loaded! " + toString());
    }

    @Override
    public String toString() {
        return "Sklep{" +
                "name='" + nazwa + '\'' +
                ", item=" + item.getType() +
                ", itemsInGui=" + itemywGui.size() +
                ", items=" + itemy.size() +
                ", slot=" + slot +
                '}';
    }

    private void skonfigurujItemWGui(){
        itemywGui = new ArrayList<>();
        for (ItemStack item : itemy){
            nowyItem(item);
        }
    }

    // Builds the GUI copy of an item, appending price lines to its lore when it carries price keys
    private void nowyItem(ItemStack item){
        // Cloning keeps the added lore lines out of the stored item that gets saved.
        item = item.clone();
        ItemMeta meta = item.getItemMeta();
        // A null result leaves the copy unchanged. Otherwise element 0 fills the buy line and
        // element 1 fills the sell line.
        String[] klucz = D_Klucze.sprawdzCzyMa(meta);
        if (klucz != null){
            ArrayList<String> lore = new ArrayList<>();
            if (meta.getLore() != null) {
                lore = (ArrayList<String>) meta.getLore();
            }
            lore.add(Wiadomosci.wiad("item-lore-line1"));
            lore.add(Wiadomosci.wiad("item-lore-buy").replace("{price}", klucz[0]));
            lore.add(Wiadomosci.wiad("item-lore-sell").replace("{price}", klucz[1]));
            meta.setLore(lore);
        }
        item.setItemMeta(meta);
        itemywGui.add(item);
    }

    public void zapisz(YamlConfiguration zapis){
        // Entries go under shops.<name>, so a shop named ores at slot 4 is written as
        // shops.ores.slot: 4. Only the stored items are written, never the GUI copies.
        zapis.set("shops." + nazwa + ".categoryItem", item);
        zapis.set("shops." + nazwa + ".slot", slot);
        zapis.set("shops." + nazwa + ".items", itemy);
        Main.plugin.getLogger().info("Shop " + nazwa + " saved!");
    }

    public String getNazwa(){
        return nazwa;
    }

    public ItemStack getItem() {
        return item.clone();
    }

    public ArrayList<ItemStack> getItemywGui(){
        // This is a shallow copy: callers can reorder or clear the returned list without affecting
        // the shop, but the ItemStacks in it are the same objects.
        return (ArrayList<ItemStack>) itemywGui.clone();
    }

    public int getSlot() {
        return slot;
    }

    public void dodajNowyItem(ItemStack item){
        itemy.add(item);
        nowyItem(item);
    }

    /**
     * The int argument removes by index. If the index is out of range, the first removal throws
     * before the second runs, so the two lists stay aligned.
     */
    public void usun(int numer){
        itemy.remove(numer);
        itemywGui.remove(numer);
    }

    public ArrayList<ItemStack> getItemy(){
        return (ArrayList<ItemStack>) itemy.clone();
    }

}
