/*
 * Loads messages.yml and formats its entries for chat. zaladuj may first overwrite the file with a
 * bundled language chosen in config. It then adds any top-level keys that the bundled messages.yml
 * has but the server file lacks. Only after that does it read the file and its prefix, so Config
 * must already be loaded. wiad and lista replace {prefix} and translate & colour codes.
 */
package com.github.norritra.dmcguishop;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Klasa do obsługi wiadomości
 */
public class Wiadomosci {

    static YamlConfiguration wiadomosci;
    /**
     * Read once per load, and used by sformatujWiadomosc in place of {prefix}.
     */
    static String prefix;


    public static void zaladuj() {
        ustawJezyk();
        sprawdzAktualneWiadomosci();
        wiadomosci = Pliki.konfiguracja("messages");
        prefix = wiadomosci.getString("prefix");
    }

    /**
     * When the key is missing, the key name itself is returned, so a wrong key shows up as text
     * instead of failing.
     */
    public static String wiad(String nazwa) {

        String wiad = wiadomosci.getString(nazwa);
        if (wiad != null) {
            return sformatujWiadomosc(wiad);
        }
        return nazwa;
    }


    public static String sformatujWiadomosc(String wiad) {
        // The prefix is inserted before colour translation, so & codes written inside the prefix
        // are translated too.
        wiad = wiad.replace("{prefix}", prefix);
        wiad = ChatColor.translateAlternateColorCodes('&', wiad);
        return wiad;
    }

    /**
     * Each line is formatted like a single message and written back into the same list with set
     * before that list is returned.
     */
    public static List<String> lista(String nazwa) {
        List<String> tekst = (List<String>) wiadomosci.getList(nazwa);
        for (int i = 0; i < tekst.size(); i++) {
            String linijka = tekst.get(i);
            tekst.set(i, sformatujWiadomosc(linijka));
        }
        return tekst;
    }

    // Ustawianie poprawnego języka (z rozbudowanie oferty językowej!)
    private static void ustawJezyk() {
        try {
            // langimport applies a bundled language once. "eng" restores messages.yml, and any
            // other value loads messages-<value>.yml from the jar. Whatever the outcome, the key
            // is reset to default afterwards, so later loads keep the server file as it is.
            String lang = Config.getConfig().getString("langimport");
            if (!lang.equalsIgnoreCase("default")) {
                Main.plugin.getLogger().log(Level.INFO, "I am setting new messages.yml..");
                if (lang.equalsIgnoreCase("eng")) {
                    Main.plugin.saveResource("messages.yml", true);
                } else {
                    if (Main.plugin.getResource("messages-" + lang + ".yml") != null) {
                        // The bundled language file is read as UTF-8 and written over the server's
                        // messages.yml.
                        YamlConfiguration zapisMoj = YamlConfiguration.loadConfiguration(new InputStreamReader(Main.plugin.getResource("messages-" + lang + ".yml"), StandardCharsets.UTF_8));
                        zapisMoj.save(Pliki.plik("messages"));
                        Main.plugin.getLogger().log(Level.INFO, "New language set successfully!");
                    } else {
                        Main.plugin.getLogger().log(Level.INFO, "This language does not exist in the database!");
                    }
                }
            }
            // This runs even when the requested language was not found, so an unknown value is
            // tried only once.
            Config.zapis("langimport", "default");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // Sprawdź czy nie brakuje jakichś wartości w pliku
    private static void sprawdzAktualneWiadomosci() {
        Main.plugin.getLogger().log(Level.INFO, "I check if there are any missing messages in the messages.yml");
        // This sentinel name makes listaWiadomosci read the resource from the jar instead of a
        // file path.
        ArrayList<String> domyslne = listaWiadomosci("Domyslne wiadomosci");
        ArrayList<String> naSerwerze = listaWiadomosci(Pliki.plik("messages").getAbsolutePath());
        sprawdzCzySaBraki(domyslne, naSerwerze);
    }

    // Sprawdzanie za pomoca listy czy plik gracza jest aktualny
    private static void sprawdzCzySaBraki(ArrayList<String> domyslne, ArrayList<String> naSerwerze) {
        ArrayList<String> braki = new ArrayList<>();
        for (String nazwa: domyslne) {
            // Only keys absent from the server file are collected, so values the server has edited
            // are kept. The file is rewritten only when at least one key is missing.
            if (!naSerwerze.contains(nazwa)) braki.add(nazwa);
        }
        if (braki.size() > 0) dodajBraki(braki);
    }

    // Dodanie brakujacych ustawien do pliku gracza
    private static void dodajBraki(ArrayList<String> braki) {
        try {
            // Missing values always come from the bundled messages.yml, even after another
            // language was imported. All of them are set before a single save.
            YamlConfiguration zapisMoj = YamlConfiguration.loadConfiguration(new InputStreamReader(Main.plugin.getResource("messages.yml")));
            YamlConfiguration zapisGracza = Pliki.konfiguracja("messages");
            for (String brak: braki) {
                zapisGracza.set(brak, zapisMoj.get(brak));
                Main.plugin.getLogger().log(Level.INFO, "Missing message detected! ("+brak+")");
            }
            zapisGracza.save(Pliki.plik("messages"));
            Main.plugin.getLogger().log(Level.INFO, "I finished searching for missing messages.");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // Pobieranie za pomoca podanej nazwy pliku listy zmiennych
    // z messages.yml
    private static ArrayList<String> listaWiadomosci(String nazwa) {
        try {
            ArrayList<String> listaSlowMoja = new ArrayList<>();
            InputStream plik;
            if (nazwa.equalsIgnoreCase("Domyslne wiadomosci")) plik = Main.plugin.getResource("messages.yml");
            else plik = new FileInputStream(nazwa);


            // Dodawanie wszystkich znalezionych zmiennych do listy
            Reader reader = new InputStreamReader(plik);
            // Scans the file character by character. A word is collected only from the start of a
            // line and is recorded when a ':' ends it. So "prefix: x" yields prefix, while "  sub:
            // x" and "# a: b" yield nothing, because the leading space or '#' sets stop first.
            int znak = 0;
            String wyraz = "";
            int stop = 0;
            // A new line clears the collected word and the skip flag.
            while (znak != -1) {
                // read returns -1 at the end of the stream, which ends the loop after this pass.
                znak = reader.read();
                if (znak == '\n') {
                    if (stop == 1) stop = 0;
                    wyraz = "";
                } else {
                    // Ignorowanie komentarzy w yml oraz podliterowych haseł
                    if (stop == 0) {
                        // Once stop is 1, the rest of the line is ignored, including any later
                        // colons in the value.
                        if (znak == ' ' || znak == '#') {
                            stop = 1;
                        } else if (znak == ':') {
                            listaSlowMoja.add(wyraz);
                            stop = 1;
                        } else {
                            wyraz += (char) znak;
                        }
                    }
                }
            }
            reader.close();
            return listaSlowMoja;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
