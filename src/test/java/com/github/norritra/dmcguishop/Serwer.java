package com.github.norritra.dmcguishop;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.entity.Player;
import standin.StandInServer;

/**
 * The plugin on the stand-in server of stubs/, loaded from target/classes as a server loads a jar,
 * in a folder of the test's own. Each call returns what the server printed meanwhile.
 */
final class Serwer {
    private final Path folder;
    private final ByteArrayOutputStream bufor = new ByteArrayOutputStream();
    private StandInServer serwer;
    private int przeczytane;

    Serwer(Path folder) {
        this.folder = folder;
    }

    Path plik(String nazwa) {
        return folder.resolve("plugins/dmcguishop/" + nazwa);
    }

    /** Edits a file of the data folder as a server owner would, starting from the jar's copy when there is none yet. */
    void zmien(String nazwa, String co, String naCo) throws IOException {
        Path plik = plik(nazwa);
        String tresc = Files.readString(Files.exists(plik) ? plik : Path.of("target/classes", nazwa));
        Files.createDirectories(plik.getParent());
        Files.writeString(plik, tresc.replace(co, naCo));
    }

    String start(boolean vault) throws Exception {
        serwer = new StandInServer(folder.toFile(), Path.of("target/classes").toUri().toURL(), vault,
                new PrintStream(bufor, true, StandardCharsets.UTF_8));
        serwer.start();
        return nowe();
    }

    String graj(String... linie) {
        for (String linia : linie) serwer.line(linia);
        return nowe();
    }

    String stop() {
        serwer.stop();
        return nowe();
    }

    /** An admin with 100 money sets up category ores (STONE at slot 0): DIAMOND at 10/5 and IRON_INGOT at 4/-. */
    String sklep() {
        return graj("grant guishop.adm", "grant guishop.category.ores", "balance 100", "hold STONE",
                "/guishop createcategory ores 0", "hold DIAMOND", "/guishop additem ores 10 5",
                "hold IRON_INGOT", "/guishop additem ores 4 -", "hold");
    }

    Player gracz() {
        return serwer.getPlayer();
    }

    /** Calls a static method of the plugin's own classes, as loaded by the server. */
    Object wywolaj(String klasa, String metoda, Object... argumenty) throws Exception {
        ClassLoader loader = serwer.getPluginManager().getPlugin("dmcguishop").getClass().getClassLoader();
        for (Method m : loader.loadClass("com.github.norritra.dmcguishop." + klasa).getMethods()) {
            if (m.getName().equals(metoda) && m.getParameterCount() == argumenty.length) return m.invoke(null, argumenty);
        }
        throw new NoSuchMethodException(metoda);
    }

    static int ile(String tekst, String fragment) {
        return tekst.split(java.util.regex.Pattern.quote(fragment), -1).length - 1;
    }

    private String nowe() {
        String wszystko = bufor.toString(StandardCharsets.UTF_8);
        String nowe = wszystko.substring(przeczytane);
        przeczytane = wszystko.length();
        return nowe;
    }
}
