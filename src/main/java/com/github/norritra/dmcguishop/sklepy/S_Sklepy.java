/*
 * Keeps the loaded shops in one static map keyed by name, filled from the shops file by zaladuj
 * and written back by wyladuj. getSklepy hands out the live map, so changes made through it are
 * what wyladuj saves.
 */
package com.github.norritra.dmcguishop.sklepy;

import com.github.norritra.dmcguishop.Main;
import com.github.norritra.dmcguishop.Pliki;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class S_Sklepy {

    private static HashMap<String, S_Sklep> sklepy = new HashMap<>();

    public static void zaladuj(){
        try {
            YamlConfiguration zapis = Pliki.konfiguracja("shops");
            // If the file has no shops section, getConfigurationSection returns null, and the
            // resulting exception ends loading with the empty-shop message.
            for (String nazwa : zapis.getConfigurationSection("shops").getKeys(false)){
                // A shop that cannot be built is skipped, so the shops after it still load.
                try {
                    ItemStack item = zapis.getItemStack("shops." + nazwa + ".categoryItem");
                    int slot = zapis.getInt("shops." + nazwa + ".slot");
                    ArrayList<ItemStack> itemy = (ArrayList<ItemStack>) zapis.getList("shops." + nazwa + ".items");

                    // A repeated load replaces shops with the same name but keeps map entries the
                    // file no longer lists.
                    sklepy.put(nazwa, new S_Sklep(nazwa, item, itemy, slot));
                } catch (Exception e){
                    Main.plugin.getLogger().info("Shop " + nazwa + " could not be loaded!");
                }
            }
        } catch (Exception e){
            Main.plugin.getLogger().info("Shop is empty!");
        }
    }

    public static void wyladuj(){
        try {
            Main.plugin.getLogger().info("Im saving shops..");
            YamlConfiguration zapis = Pliki.konfiguracja("shops");
            // Clearing the whole section first removes file entries for shops no longer in the
            // map.
            zapis.set("shops", null);
            for (String sklepS : getSklepy().keySet()){
                getSklepy().get(sklepS).zapisz(zapis);
            }
            zapis.save(Pliki.plik("shops"));
        } catch (IOException e){
            throw new RuntimeException(e);
        }
    }

    public static HashMap<String, S_Sklep> getSklepy(){
        return sklepy;
    }

}
