package com.github.norritra.dmcguishop;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The /guishop command: menus, help and the admin's set-up. */
class KomendyTest {
    /**
     * JUnit gives each test method its own empty directory, so shops saved by one test never reach
     * another.
     */
    @TempDir
    Path folder;
    Serwer s;

    @BeforeEach
    void start() throws Exception {
        s = new Serwer(folder);
        // True starts the server with the Vault economy.
        s.start(true);
    }

    /** The main menu shows each category's item at its slot; the console is refused. */
    @Test
    void glowneMenu() {
        s.sklep();
        // The category gems sits at slot 8, beside ores at slot 0.
        s.graj("hold EMERALD", "/guishop createcategory gems 8");
        String okno = s.graj("/guishop", "window");
        // The window lists only filled slots, in slot order.
        assertTrue(okno.contains("window: §1Shop menu\n  0: STONE x1\n  8: EMERALD x1\n"), okno);
        // "console guishop" runs the command as the console, with no slash.
        assertTrue(s.graj("console guishop").contains("to console: §8[§6Shop§8]§r §cOnly a player can use this command."));
    }

    /** /guishop <category> opens its page 1; without guishop.category.<category> it is refused. */
    @Test
    void kategoria() {
        s.sklep();
        String okno = s.graj("/guishop ores", "window");
        assertTrue(okno.contains("window: §1Category ores 1\n  0: DIAMOND x1"), okno);
        // This takes back the permission that sklep granted.
        s.graj("revoke guishop.category.ores");
        assertTrue(s.graj("/guishop ores").contains("§cYou need the permission guishop.category.ores."));
    }

    /** Help for guishop.adm alone. */
    @Test
    void pomoc() {
        // Nothing has been granted yet, because this test skips sklep.
        assertTrue(s.graj("/guishop help").contains("§cYou need the permission guishop.adm."));
        assertTrue(s.graj("grant guishop.adm", "/guishop help").contains("§e/guishop createcategory <name> <slot>"));
    }

    /** A category from the item in hand at a free main-menu slot, and each refusal. */
    @Test
    void tworzenieKategorii() {
        s.graj("grant guishop.adm", "hold DIAMOND");
        // Slot 26 is the last slot of the 27-slot main menu.
        assertTrue(s.graj("/guishop createcategory ores 26").contains("§aThe category was created."));
        assertTrue(s.graj("hold EMERALD", "/guishop createcategory gems 0").contains("§aThe category was created."));
        // Slot 1 is free, so the refusal comes from the duplicate name alone.
        assertTrue(s.graj("/guishop createcategory ores 1").contains("§cThat category exists already."));
        // Slot 0 was taken by gems one line earlier.
        assertTrue(s.graj("/guishop createcategory coal 0").contains("§cThat slot is taken or outside the main menu."));
        // The main menu holds 27 slots, though a category window holds 54.
        assertTrue(s.graj("/guishop createcategory coal 27").contains("§cThat slot is taken or outside the main menu."));
        assertTrue(s.graj("/guishop createcategory coal").contains("§cUsage: /guishop createcategory <name> <slot>"));
        // A bare "hold" empties the hand.
        assertTrue(s.graj("hold", "/guishop createcategory coal 1").contains("§cHold an item in your hand."));
        assertTrue(s.graj("/guishop", "window").contains("  0: EMERALD x1\n  26: DIAMOND x1\n"));
    }

    /** Removing a category, one that does not exist, too few words. */
    @Test
    void usuwanieKategorii() {
        s.sklep();
        assertTrue(s.graj("/guishop removecategory ores").contains("§aThe category was removed."));
        assertTrue(s.graj("/guishop removecategory ores").contains("§cThere is no such category."));
        assertTrue(s.graj("/guishop removecategory").contains("§cUsage: /guishop removecategory <name>"));
        // Slot 0 held ores, so after removal it no longer appears.
        assertFalse(s.graj("/guishop", "window").contains("  0:"));
    }

    /** Items from the hand with their buy and sell prices, and each refusal. */
    @Test
    void dodawanieItemow() {
        s.sklep();
        assertTrue(s.graj("hold COAL 5", "/guishop additem ores 2.5 1").contains("§aThe item was added to the category."));
        // The hand still holds COAL, so this is a duplicate.
        assertTrue(s.graj("/guishop additem ores 1 1").contains("§cHold an item that the category does not have yet."));
        assertTrue(s.graj("hold", "/guishop additem ores 1 1").contains("§cHold an item that the category does not have yet."));
        // No gems category exists in this test.
        assertTrue(s.graj("hold DIRT", "/guishop additem gems 1 1").contains("§cThere is no such category."));
        assertTrue(s.graj("/guishop additem ores 1").contains("§cUsage: /guishop additem <category> <buy> <sell>"));
        String okno = s.graj("/guishop ores", "window");
        String ceny = " [§8--------------, §7Buy (left click): §a";
        // Items take slots 0, 1 and 2 in the order added, and IRON_INGOT's sell price "-" is shown
        // as "-". Nothing else is listed before slot 36.
        assertTrue(okno.contains("  0: DIAMOND x1" + ceny + "10, §7Sell (right click): §c5]\n"
                + "  1: IRON_INGOT x1" + ceny + "4, §7Sell (right click): §c-]\n"
                + "  2: COAL x1" + ceny + "2.5, §7Sell (right click): §c1]\n  36:"), okno);
    }

    /** The item in hand is removed by similarity, whatever its amount; another is refused. */
    @Test
    void usuwanieItemu() {
        s.sklep();
        ItemStack nazwany = new ItemStack(Material.DIAMOND);
        ItemMeta meta = nazwany.getItemMeta();
        meta.setDisplayName("Gem");
        nazwany.setItemMeta(meta);
        s.gracz().getInventory().setItemInMainHand(nazwany);
        assertTrue(s.graj("/guishop removeitem ores").contains("§cThe category does not have the item in your hand."));
        // The held amount of 5 does not matter for removal.
        assertTrue(s.graj("hold DIAMOND 5", "/guishop removeitem ores").contains("§aThe item was removed from the category."));
        assertTrue(s.graj("/guishop removeitem").contains("§cUsage: /guishop removeitem <category>"));
        String okno = s.graj("/guishop ores", "window");
        // Once DIAMOND is gone, IRON_INGOT moves up from slot 1 to slot 0.
        assertTrue(okno.contains("  0: IRON_INGOT x1"), okno);
        assertFalse(okno.contains("DIAMOND"));
    }
}
