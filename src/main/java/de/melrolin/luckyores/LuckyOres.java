/*
 * Plugin entry point that, when the server enables it, loads the settings and then registers the
 * three commands and the ore-mining listener. Every command and the listener reach the shared
 * settings field through the plugin instance passed to their constructors.
 */
package de.melrolin.luckyores;

import de.melrolin.luckyores.commands.FortuneBoostCommand;
import de.melrolin.luckyores.commands.MainCommand;
import de.melrolin.luckyores.commands.OreChanceCommand;
import de.melrolin.luckyores.configuration.PluginConfiguration;
import de.melrolin.luckyores.listener.OreMineEvent;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class LuckyOres extends JavaPlugin {

    /**
     * Compared against config.version in settings.yml when the configuration is created; a
     * different stored value makes PluginConfiguration overwrite the file with the bundled copy.
     */
    public static double PLUGIN_VERSION = 1.0;
    public PluginConfiguration settings;

    @Override
    public void onEnable() {
        // Runs before registration so that settings is already set when any command or the
        // listener first reads it.
        loadConfig();
        registerCommands();
        registerListener();
        log("Listening for ore-mines...");
    }

    public void registerCommands() {
        // getCommand only finds commands declared in the plugin's descriptor, so each name used
        // here must be listed there.
        getCommand("luckyores").setExecutor(new MainCommand(this));

        getCommand("orechance").setExecutor(new OreChanceCommand(this));
        getCommand("orechance").setTabCompleter(new OreChanceCommand(this));

        getCommand("fortuneboost").setExecutor(new FortuneBoostCommand(this));
        getCommand("fortuneboost").setTabCompleter(new FortuneBoostCommand(this));
    }

    public void registerListener() {
        getServer().getPluginManager().registerEvents(new OreMineEvent(this), this);
    }

    public void loadConfig() {
        settings = new PluginConfiguration(this);
        settings.reloadConfig();
    }

    public void log(String message) {
        Bukkit.getConsoleSender().sendMessage("[LuckyOres] " + message);
    }
}
