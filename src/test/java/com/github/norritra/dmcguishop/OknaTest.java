package com.github.norritra.dmcguishop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Clicks in the plugin's windows: the main menu, category pages, and the buy and sell windows. */
class OknaTest {
    private static final String POTWIERDZ = "  50: LIME_WOOL x1 \"§aConfirm\" [§8--------------, §7Amount: §f";

    @TempDir
    Path folder;
    Serwer s;

    @BeforeEach
    void start() throws Exception {
        s = new Serwer(folder);
        s.start(true);
        s.sklep();
    }

    /** A category's item opens it; an empty slot does nothing. */
    @Test
    void menuGlowne() {
        s.graj("/guishop");
        assertEquals("", s.graj("click 5"));
        assertTrue(s.graj("click 0").contains("Steve opens window: §1Category ores 1"));
    }

    /** Page buttons and page offsets, with 9 items a page; decoration and previous on page 1 do nothing. */
    @Test
    void strony() throws Exception {
        Serwer m = new Serwer(folder.resolve("male"));
        m.zmien("config.yml", "gui-category-size: 54", "gui-category-size: 27");
        m.start(true);
        m.graj("grant guishop.adm", "grant guishop.category.ores", "hold STONE", "/guishop createcategory ores 0");
        for (String item : new String[] {"COAL", "DIAMOND", "DIRT", "EMERALD", "GOLD_INGOT", "IRON_INGOT", "STONE", "ARROW", "LIME_WOOL", "RED_WOOL"}) {
            m.graj("hold " + item, "/guishop additem ores 1 1");
        }
        m.graj("/guishop ores");
        assertEquals("", m.graj("click 21", "click 9"));
        String strona2 = m.graj("click 23", "window");
        assertTrue(strona2.contains("window: §1Category ores 2\n  0: RED_WOOL x1"), strona2);
        assertTrue(m.graj("click 0", "window").contains("  13: RED_WOOL x1\n"));
        assertTrue(m.graj("/guishop ores", "click 23", "click 21").contains("Steve opens window: §1Category ores 1"));
    }

    /** Left click opens the buy window at the buy price, right click the sell window at the sell price; "-" opens none. */
    @Test
    void oknaKupnaISprzedazy() {
        String kupno = s.graj("/guishop ores", "click 0", "window");
        assertTrue(kupno.contains("window: §2Buying ores\n  13: DIAMOND x1\n  28: LIME_STAINED_GLASS_PANE x1 \"§a1\""), kupno);
        assertTrue(kupno.contains(POTWIERDZ + "1, §7Total: §f10]"));
        assertTrue(s.graj("/guishop ores", "click 0 right", "window").contains(POTWIERDZ + "1, §7Total: §f5]"));
        // Steve's own item, below the category window, opens nothing.
        s.graj("/guishop ores", "hold COAL");
        assertEquals("", s.graj("click 54"));
        String zamkniete = s.graj("/guishop ores", "click 1 right");
        assertTrue(zamkniete.contains("§cThis item cannot be traded that way."));
        assertFalse(zamkniete.contains("Selling"));
    }

    /** Left adds the button's number, right takes it away but not below 1; buying stops below the balance, selling at what is held. */
    @Test
    void przyciskiIlosci() {
        s.graj("/guishop ores", "click 0", "click 31", "click 29 right");
        assertTrue(s.graj("window").contains(POTWIERDZ + "7, §7Total: §f70.0]"));
        s.graj("click 30 right", "click 30 right");
        assertTrue(s.graj("window").contains(POTWIERDZ + "1, §7Total: §f10.0]"));
        assertTrue(s.graj("click 31", "click 28").contains("§cYou do not have enough money."));
        assertTrue(s.graj("window").contains(POTWIERDZ + "9, §7Total: §f90.0]"));

        assertTrue(s.graj("hold DIAMOND 3", "/guishop ores", "click 0 right", "click 31").contains("§cYou do not have that many of this item."));
        assertTrue(s.graj("window").contains(POTWIERDZ + "3, §7Total: §f15.0]"));
    }

    /** Vault takes amount × price and the items go to the inventory, or to the feet when it is full; short of money nothing is taken. */
    @Test
    void zakup() {
        String zakup = s.graj("/guishop ores", "click 0", "click 29", "click 50", "inv");
        assertTrue(zakup.contains("§aYou bought the items."));
        assertTrue(zakup.contains("inventory of Steve:\n  0: DIAMOND x3\nbalance: 70.0\n"), zakup);

        s.gracz().getInventory().addItem(new ItemStack(Material.STONE, 35 * 64));
        String pelny = s.graj("/guishop ores", "click 1", "click 50", "inv");
        assertTrue(pelny.contains("§eYour inventory is full: the rest lies at your feet."));
        assertTrue(pelny.contains("dropped at Steve's feet: IRON_INGOT x1\n"));
        assertTrue(pelny.contains("balance: 66.0\n"));

        String bezPieniedzy = s.graj("balance 5", "/guishop ores", "click 0", "click 50", "inv");
        assertTrue(bezPieniedzy.contains("§cYou do not have enough money."));
        assertTrue(bezPieniedzy.contains("  0: DIAMOND x3\n") && bezPieniedzy.contains("balance: 5.0\n"));
    }

    /** Purchase commands: each runs once per unit with {player} filled in; the drop flag decides whether the item is given too, and a sale strips them. */
    @Test
    void komendyZakupu() throws Exception {
        ItemStack szmaragd = new ItemStack(Material.EMERALD);
        s.wywolaj("gui.konfiguracja.GK_DodatkoweKomendy", "dodajKomende", szmaragd, "CONSOLE:give {player} emerald");
        s.wywolaj("gui.konfiguracja.GK_DodatkoweKomendy", "dodajKomende", szmaragd, "PLAYER:me thanks");
        ItemStack zloto = new ItemStack(Material.GOLD_INGOT);
        s.wywolaj("gui.konfiguracja.GK_DodatkoweKomendy", "dodajKomende", zloto, "CONSOLE:say {player} got gold");
        s.wywolaj("gui.konfiguracja.GK_DodatkoweKomendy", "dodajDrop", zloto, true);
        s.gracz().getInventory().setItemInMainHand(szmaragd);
        s.graj("/guishop additem ores 1 -");
        s.gracz().getInventory().setItemInMainHand(zloto);
        s.graj("/guishop additem ores 2 1", "hold");

        String szmaragdy = s.graj("/guishop ores", "click 2", "click 28", "click 50", "inv");
        assertEquals(2, Serwer.ile(szmaragdy, "console runs: give Steve emerald\n"));
        assertEquals(2, Serwer.ile(szmaragdy, "<Steve> /me thanks\n"));
        assertTrue(szmaragdy.contains("inventory of Steve:\nbalance: 98.0\n"), szmaragdy);

        String zlota = s.graj("/guishop ores", "click 3", "click 50", "inv");
        assertEquals(1, Serwer.ile(zlota, "console runs: say Steve got gold\n"));
        assertTrue(zlota.contains("  0: GOLD_INGOT x1\nbalance: 96.0\n"), zlota);
        assertTrue(s.graj("/guishop ores", "click 3 right", "click 50").contains("§aYou sold the items."));
    }

    /** A sale takes the items and Vault pays amount × price; holding fewer than the amount, nothing is taken. */
    @Test
    void sprzedaz() {
        String sprzedaz = s.graj("hold DIAMOND 5", "/guishop ores", "click 0 right", "click 29", "click 50", "inv");
        assertTrue(sprzedaz.contains("§aYou sold the items."));
        assertTrue(sprzedaz.contains("  0: DIAMOND x2\nbalance: 115.0\n"), sprzedaz);
        String zaMalo = s.graj("click 50", "inv");
        assertTrue(zaMalo.contains("§cYou do not have that many of this item."));
        assertTrue(zaMalo.contains("  0: DIAMOND x2\nbalance: 115.0\n"));
    }

    /** Cancel closes the window; back reopens the category at page 1. */
    @Test
    void anulujIPowrot() {
        assertTrue(s.graj("/guishop ores", "click 0", "click 48", "window").endsWith("Steve closes the window\nno window is open\n"));
        assertTrue(s.graj("/guishop ores", "click 0", "click 45").endsWith("Steve opens window: §1Category ores 1\n"));
    }
}
