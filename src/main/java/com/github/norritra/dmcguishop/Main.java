package com.github.norritra.dmcguishop;

import com.github.norritra.dmcguishop.dodatki.D_Pluginy;
import com.github.norritra.dmcguishop.dodatki.D_Vault;
import com.github.norritra.dmcguishop.komendy.K_GlownaKomenda;
import com.github.norritra.dmcguishop.listeners.LI_Listeners;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public static Main plugin;



    @Override
    public void onEnable() {
        // This is set first because every loader reaches the server through Main.plugin.
        plugin = this;
        // Without Vault nothing is loaded and no listener or command is registered. Only a log
        // line is written.
        if (D_Pluginy.sprawdzCzyJestPlugin("Vault")) {
            D_Vault.zaladuj();
            // D_Vault disables the plugin when no economy is registered; nothing more is set up.
            if (!isEnabled()) return;
            getServer().getPluginManager().registerEvents(new LI_Listeners(), this);
            Ladowanie.zaladuj();
            plugin.getCommand("guishop").setExecutor(new K_GlownaKomenda());
            plugin.getLogger().info("Plugin was successfully turned on");
        } else {
            plugin.getLogger().info("You must install the Vault plugin to use this plugin.");
        }
    }

    @Override
    public void onDisable() {
        // Shops are saved only when they were loaded, so a start without an economy keeps shops.yml.
        if (D_Vault.econ != null) Ladowanie.wyladuj();
        plugin.getLogger().info("Plugin was successfully turned off");
    }

}
