/*
 * Runs the plugin's main command, for players only. With no arguments it opens the main menu.
 * Holders of guishop.adm can use the help, reload, item and category subcommands. Any other first
 * argument is tried as a category name. Every branch returns true, so Bukkit never shows its own
 * usage text.
 */
package com.github.norritra.dmcguishop.komendy;

import com.github.norritra.dmcguishop.Ladowanie;
import com.github.norritra.dmcguishop.Wiadomosci;
import com.github.norritra.dmcguishop.gui.GU_Otwieranie;
import com.github.norritra.dmcguishop.gui.konfiguracja.GK_Itemy;
import com.github.norritra.dmcguishop.gui.konfiguracja.GK_Kategorie;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class K_GlownaKomenda implements CommandExecutor {
    /**
     * Console senders receive an error message and nothing else runs.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player gracz = (Player) sender;
            if (args.length == 0) {
                GU_Otwieranie.otworzGlowne(gracz);
                return true;
            }
            // Non-admins skip these subcommands and reach the category lookup below. For admins, a
            // category named like a subcommand, such as "help", is handled by the subcommand
            // instead.
            if (sender.hasPermission("guishop.adm")) {
                if (args[0].equalsIgnoreCase("help")) {
                    sender.sendMessage(Wiadomosci.wiad("cmd-help"));
                    return true;
                }
                if (args[0].equalsIgnoreCase("reload")) {
                    sender.sendMessage(Ladowanie.reload());
                    return true;
                }
                if (args[0].equalsIgnoreCase("additem")) {
                    if (args.length >= 4) {
                        // The hand item is cloned, so the tagging and setAmount(1) in dodajItem do
                        // not change the stack the player holds.
                        sender.sendMessage(GK_Itemy.dodajItem(args[1], gracz.getInventory().getItemInMainHand().clone(), args[2], args[3]));
                        return true;
                    } else {
                        sender.sendMessage(Wiadomosci.wiad("cmd-additem-usage"));
                        return true;
                    }
                }
                if (args[0].equalsIgnoreCase("removeitem")) {
                    if (args.length >= 2) {
                        sender.sendMessage(GK_Itemy.usunItem(args[1], gracz.getInventory().getItemInMainHand().clone()));
                        return true;
                    } else {
                        sender.sendMessage(Wiadomosci.wiad("cmd-removeitem-usage"));
                        return true;
                    }
                }
                if (args[0].equalsIgnoreCase("createcategory")) {
                    // The regex allows an optional minus sign and at most 9 digits, so parseInt
                    // cannot overflow. A value like "-5" passes here and is then rejected by the
                    // range check in dodajKategorie.
                    if (args.length >= 3 && args[2].matches("-?\\d{1,9}")) {
                        sender.sendMessage(GK_Kategorie.dodajKategorie(args[1], gracz.getInventory().getItemInMainHand().clone(), Integer.parseInt(args[2])));
                        return true;
                    } else {
                        sender.sendMessage(Wiadomosci.wiad("cmd-createcategory-usage"));
                        return true;
                    }
                }
                if (args[0].equalsIgnoreCase("removecategory")) {
                    if (args.length >= 2) {
                        sender.sendMessage(GK_Kategorie.usunKategorie(args[1]));
                        return true;
                    } else {
                        sender.sendMessage(Wiadomosci.wiad("cmd-removecategory-usage"));
                        return true;
                    }
                }
            }
            // Reached by any first argument that did not match a subcommand.
            if (GK_Kategorie.getKategoria(args[0]) != null) {
                GU_Otwieranie.otworz(gracz, 1, args[0]);
                return true;
            }
            // Sent for any argument that is neither a category nor an admin subcommand, with
            // {perm} filled in.
            sender.sendMessage(Wiadomosci.wiad("cmd-permission-error").replace("{perm}", "guishop.adm"));
            return true;
        }
        else {
            sender.sendMessage(Wiadomosci.wiad("cmd-console-error"));
            return true;
        }
    }
}
