/*
 * Starts and restarts the plugin in a fixed order. The bundled files are extracted first, then
 * config is read, then messages, whose language step reads config. Vault comes next, then the GUI
 * items, which need both config and messages, and finally shops.
 */
package com.github.norritra.dmcguishop;

import com.github.norritra.dmcguishop.dodatki.D_Vault;
import com.github.norritra.dmcguishop.gui.GU_Itemy;
import com.github.norritra.dmcguishop.sklepy.S_Sklepy;

/**
 * Klasa ładująca i przeładowująca plugin
 */
public class Ladowanie {
    public static void zaladuj() {
        Pliki.zaladuj();        // Pliki wstępnie
        Config.zaladuj();       // Config
        Wiadomosci.zaladuj();   // Wiadomości
        D_Vault.zaladuj();      // Vault

        GU_Itemy.zaladuj();     // Elementy GUI
        S_Sklepy.zaladuj();     // Sklepy
    }

    /**
     * Shops are unloaded before everything loads again. The reply is the cmd-reload message, or
     * that key itself when the message is absent.
     */
    public static String reload() {
        wyladuj();
        zaladuj();
        return Wiadomosci.wiad("cmd-reload");
    }

    public static void wyladuj() {
        S_Sklepy.wyladuj();     // Sklepy
    }
}
