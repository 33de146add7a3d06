/*
 * Sets or clears an item's permission requirement through D_Permisje and checks whether a player
 * may buy the item. Results are message strings, and in sprawdzCzyMozeKupic null means the
 * purchase is allowed.
 */
package com.github.norritra.dmcguishop.gui.konfiguracja;

import com.github.norritra.dmcguishop.Wiadomosci;
import com.github.norritra.dmcguishop.dodatki.klucze.D_Permisje;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GK_PermisjeItem {
    public static String dodajPermisje(ItemStack item, String permisja) {
        if(item.getType() != Material.AIR) {
            D_Permisje.ustaw(item, permisja);
            return Wiadomosci.wiad("item-perm");
        }else {
            return Wiadomosci.wiad("commands-emptyhand");
        }
    }
    public static String usunPermisje(ItemStack item) {
        if(item.getType() != Material.AIR) {
            D_Permisje.usun(item);
            return Wiadomosci.wiad("item-perm-remove");
        }else {
            return Wiadomosci.wiad("commands-emptyhand");
        }
    }

    /**
     * Returns null when the item is air, has no permission, or the player meets the requirement;
     * otherwise returns the matching error message.
     */
    public static String sprawdzCzyMozeKupic(ItemStack item, Player gracz) {
        String perm = null;
        if(item.getType() != Material.AIR) {
            perm = D_Permisje.sprawdzCzyMa(item.getItemMeta());
            if(perm != null) {

                // A leading "!" means the player must NOT have the permission
                if(perm.startsWith("!")) {
                    // replace strips every "!", not just the leading one, so "!shop.vip" is
                    // checked as "shop.vip".
                    perm = perm.replace("!", "");
                    if(gracz.hasPermission(perm)) {
                        return Wiadomosci.wiad("item-gui-perm-error-!").replace("{perm}", perm);
                    }
                }else {
                    if (!gracz.hasPermission(perm)) {
                        // {perm} is filled with the permission the player lacks.
                        return Wiadomosci.wiad("item-gui-perm-error").replace("{perm}", perm);
                    }
                }
            }
        }
        return null;
    }
}
