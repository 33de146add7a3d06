package com.github.norritra.dmcguishop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Enabling, disabling and reloading the plugin, and its message files. */
class UruchamianieTest {
    @TempDir
    Path folder;

    /** Files copied out, /guishop and the click listener registered; without Vault only a log line. */
    @Test
    void wlaczenie() throws Exception {
        Serwer s = new Serwer(folder.resolve("z"));
        assertTrue(s.start(true).contains("Plugin was successfully turned on"));
        for (String plik : new String[] {"config.yml", "messages.yml", "shops.yml"}) assertTrue(Files.exists(s.plik(plik)), plik);
        s.sklep();
        assertTrue(s.graj("/guishop", "click 0").contains("Steve opens window: §1Category ores 1"));
        s.stop();
        Serwer bezVaulta = new Serwer(folder.resolve("z"));
        bezVaulta.start(false);
        bezVaulta.stop();
        assertTrue(Files.readString(s.plik("shops.yml")).contains("ores:"));

        Serwer bez = new Serwer(folder.resolve("bez"));
        assertTrue(bez.start(false).contains("You must install the Vault plugin to use this plugin."));
        assertTrue(bez.graj("/guishop").contains("to Steve: Usage: /guishop"));
        assertFalse(Files.exists(bez.plik("config.yml")));
    }

    /** Stopping saves every shop, and the next start shows the same menus, even after a shop it cannot read; no shops section loads as no shops. */
    @Test
    void wylaczenieZapisujeSklepy() throws Exception {
        Serwer s = new Serwer(folder);
        s.start(true);
        s.sklep();
        String okna = s.graj("/guishop", "window", "/guishop ores", "window");
        s.stop();
        Serwer znowu = new Serwer(folder);
        assertTrue(znowu.start(true).contains("Shop loaded! Sklep{name='ores', item=STONE, itemsInGui=2, items=2, slot=0}"));
        assertEquals(okna, znowu.graj("grant guishop.category.ores", "/guishop", "window", "/guishop ores", "window"));
        znowu.stop();
        znowu.zmien("shops.yml", "shops:\n", "shops:\n  bez:\n    slot: 1\n");
        assertTrue(new Serwer(folder).start(true).contains("Shop bez could not be loaded!\n[INFO] [dmcguishop] Shop loaded! Sklep{name='ores'"));

        Serwer pusty = new Serwer(folder.resolve("pusty"));
        pusty.zmien("shops.yml", "shops: {}", "inne: 1");
        assertTrue(pusty.start(true).contains("Shop is empty!"));
        assertFalse(pusty.graj("/guishop", "window").contains("  0:"));
    }

    /** Reload saves the shops, reads the files again and answers with the edited reload message. */
    @Test
    void przeladowanie() throws Exception {
        Serwer s = new Serwer(folder);
        s.start(true);
        s.sklep();
        s.zmien("messages.yml", "The files were reloaded.", "Reloaded!");
        s.zmien("config.yml", "gui-main-size: 27", "gui-main-size: 54");
        assertTrue(s.graj("/guishop reload").contains("to Steve: §8[§6Shop§8]§r §aReloaded!"));
        assertTrue(Files.readString(s.plik("shops.yml")).contains("ores:"));
        assertTrue(s.graj("hold EMERALD", "/guishop createcategory gems 40").contains("The category was created."));
    }

    /** With langimport pl the Polish messages are imported, an unknown code leaves them, eng restores English. */
    @Test
    void importJezyka() throws Exception {
        Serwer s = new Serwer(folder);
        s.zmien("config.yml", "langimport: default", "langimport: pl");
        assertTrue(s.start(true).contains("New language set successfully!"));
        assertTrue(s.graj("/guishop help").contains("to Steve: §8[§6Sklep§8]§r §cPotrzebujesz uprawnienia guishop.adm."));
        assertTrue(Files.readString(s.plik("config.yml")).contains("langimport: default"));

        String polskie = Files.readString(s.plik("messages.yml"));
        s.zmien("config.yml", "langimport: default", "langimport: xx");
        assertTrue(s.graj("grant guishop.adm", "/guishop reload").contains("This language does not exist in the database!"));
        assertEquals(polskie, Files.readString(s.plik("messages.yml")));

        s.zmien("config.yml", "langimport: default", "langimport: eng");
        assertTrue(s.graj("/guishop reload").contains("The files were reloaded."));
    }

    /** Keys of the jar's messages.yml that the server's copy lacks are added; its own keys stay. */
    @Test
    void brakujaceWiadomosci() throws Exception {
        Serwer s = new Serwer(folder);
        Files.createDirectories(s.plik("messages.yml").getParent());
        Files.writeString(s.plik("messages.yml"), "prefix: '[Mine]'\nmoja: zostaje\n");
        String log = s.start(true);
        assertTrue(log.contains("Missing message detected! (cmd-help)"));
        assertFalse(log.contains("(prefix)"));
        assertTrue(s.graj("/guishop help").contains("to Steve: [Mine] §cYou need the permission guishop.adm."));
        assertTrue(Files.readString(s.plik("messages.yml")).contains("moja: zostaje"));
    }
}
