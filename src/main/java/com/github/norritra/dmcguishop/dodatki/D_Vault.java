/*
 * Wraps the Vault economy service. zaladuj looks up the registered Economy provider and disables
 * this plugin when there is none. The other methods read, withdraw and deposit player money
 * through that provider, so they need econ to be set.
 */
package com.github.norritra.dmcguishop.dodatki;

import com.github.norritra.dmcguishop.Main;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Klasa wspomagająca Vault (podłączanie)
 */
public class D_Vault {

    public static Economy econ = null;

    // Sprawdzanie czy da się podłączyć Vaulta
    public static void zaladuj() {
        RegisteredServiceProvider<Economy> rsp = Main.plugin.getServer().getServicesManager().getRegistration(Economy.class);
        // If no registration is found, econ keeps its previous value, so a repeat call after a
        // successful one does not disable the plugin.
        if (rsp != null) econ = rsp.getProvider();
        if (econ == null) Main.plugin.getServer().getPluginManager().disablePlugin(Main.plugin);
    }

    public static double sprawdzStanKontaGracza(Player gracz) {
        return econ.getBalance(gracz);
    }

    public static boolean zabierzPieniadze(Player gracz, double koncowaCena) {
        // The balance is checked first, so an unaffordable amount is refused without a withdrawal.
        // Otherwise the result is Vault's own success flag.
        if (sprawdzStanKontaGracza(gracz) >= koncowaCena) {
            EconomyResponse r = econ.withdrawPlayer(gracz, koncowaCena);
            return r.transactionSuccess();
        }

        return false;
    }

    public static void dodajPieniadze(Player gracz, double ilosc) {
        econ.depositPlayer(gracz, ilosc);
    }

}
