/*
 * Wraps settings.yml, making sure the file exists and matches the plugin version, and exposes
 * typed getters and setters that save. The constructor loads the file and then runs
 * checkConfiguration, which may rewrite it from the bundled resource. The in-memory copy is not
 * refreshed by that rewrite, so callers call reloadConfig afterwards, as LuckyOres.loadConfig
 * does. Every setter changes the in-memory configuration and then writes the whole file.
 */
package de.melrolin.luckyores.configuration;

import com.google.common.base.Charsets;

import de.melrolin.luckyores.LuckyOres;
import de.melrolin.luckyores.models.OreChance;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PluginConfiguration {

    private final File file;
    private FileConfiguration fileConfiguration;
    private final LuckyOres instance;

    public PluginConfiguration(LuckyOres instance) {
        // A relative path, so Java resolves it against the process's working directory.
        file = new File("plugins/LuckyOres/settings.yml");
        // Loading a missing file yields an empty configuration; checkConfiguration detects that
        // case through file.exists().
        fileConfiguration = YamlConfiguration.loadConfiguration(file);
        // Must be set before checkConfiguration runs, since that method calls saveResource and log
        // on it.
        this.instance = instance;
        checkConfiguration();
    }

    public void checkConfiguration() {
        // A missing file gets the bundled copy without overwriting. An existing file without a
        // config section, or with a different config.version, is overwritten.
        if(!file.exists()) {
            instance.saveResource("settings.yml", false);
            instance.log("Creating configuration (settings.yml)");
            return;
        }

        if(!fileConfiguration.contains("config")) {
            instance.saveResource("settings.yml", true);
            instance.log("Creating configuration (settings.yml)");
            return;
        }

        // getDouble returns 0.0 when the key is absent, so a missing version also differs from 1.0
        // and triggers a reset; both values are boxed and compared as exact Doubles.
        if(!Objects.equals(fileConfiguration.getDouble("config.version"), LuckyOres.PLUGIN_VERSION)) {
            instance.saveResource("settings.yml", true);
            instance.log("Resetting configuration (settings.yml)");
        }
    }

    public void saveConfig() {
        try {
            fileConfiguration.save(file);
        } catch (IOException e) {
            // Wraps the checked exception, so a failed write propagates out of the setter and out
            // of the command that called it.
            throw new RuntimeException(e);
        }
    }

    public void reloadConfig() {
        // Replaces the whole in-memory configuration; nothing unsaved is lost, because every
        // setter saves at once.
        fileConfiguration = YamlConfiguration.loadConfiguration(file);

        final InputStream defConfigStream = instance.getResource("settings.yml");
        if (defConfigStream == null) {
            return;
        }

        // The bundled settings.yml becomes the defaults, so getters return bundled values for keys
        // missing from the file on disk.
        fileConfiguration.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defConfigStream, Charsets.UTF_8)));
    }

    public String getLuckyTitle() {
        // '&' codes become chat color codes, so "&aLucky" is shown in green.
        return ChatColor.translateAlternateColorCodes('&', fileConfiguration.getString("config.messages.lucky.title"));
    }

    public String getLuckySubTitle() {
        return ChatColor.translateAlternateColorCodes('&', fileConfiguration.getString("config.messages.lucky.subtitle"));
    }

    public String getUnluckyTitle() {
        return ChatColor.translateAlternateColorCodes('&', fileConfiguration.getString("config.messages.unlucky.title"));
    }

    public String getUnluckySubTitle() {
        return ChatColor.translateAlternateColorCodes('&', fileConfiguration.getString("config.messages.unlucky.subtitle"));
    }

    public boolean isTitlesEnabled() {
        // getBoolean gives false when neither the file nor the defaults hold the key.
        return fileConfiguration.getBoolean("config.settings.titles");
    }

    public boolean isSoundsEnabled() {
        return fileConfiguration.getBoolean("config.settings.sounds.enabled");
    }

    public String getLuckySound() {
        return fileConfiguration.getString("config.settings.sounds.lucky");
    }

    public String getUnluckySound() {
        return fileConfiguration.getString("config.settings.sounds.unlucky");
    }

    public String getBypassPermission() {
        return fileConfiguration.getString("config.settings.bypass-permission");
    }

    public String getChancePermission() {
        return fileConfiguration.getString("config.settings.chance-permission");
    }

    public boolean isFortuneBoostEnabled() {
        return fileConfiguration.getBoolean("config.settings.fortune.enabled");
    }

    public float getFortuneOneBoost() {
        // YAML numbers are read as double and narrowed to float; a key with no value and no
        // default reads as 0.
        return (float) fileConfiguration.getDouble("config.settings.fortune.1");
    }

    public float getFortuneTwoBoost() {
        return (float) fileConfiguration.getDouble("config.settings.fortune.2");
    }

    public float getFortuneThreeBoost() {
        return (float) fileConfiguration.getDouble("config.settings.fortune.3");
    }

    public Set<OreChance> getOreChances() {
        Set<OreChance> oreChances = new HashSet<>();
        ConfigurationSection configurationSection = fileConfiguration.getConfigurationSection("config.settings.chances");
        // When the chances section is absent, null is returned rather than an empty set.
        if(configurationSection == null) return null;

        // getKeys(false) lists only direct children, so each key is one ore name; a missing
        // default or increased value reads as 0.
        for(String oreKey : configurationSection.getKeys(false)) {
            float defaultChance = (float) fileConfiguration.getDouble("config.settings.chances." + oreKey + ".default");
            float increasedChance = (float) fileConfiguration.getDouble("config.settings.chances." + oreKey + ".increased");
            // The setters below use an entry only for its ore type and write the chance under that
            // key.
            oreChances.add(new OreChance(oreKey, defaultChance, increasedChance));
        }

        return oreChances;
    }

    public void setDefaultOreChance(OreChance oreChance, float chance) {
        // Overwrites config.settings.chances.<ore>.default under the entry's stored spelling and
        // saves the whole file.
        fileConfiguration.set("config.settings.chances."+oreChance.getOreType()+".default", chance);
        saveConfig();
    }

    public void setIncreasedOreChance(OreChance oreChance, float chance) {
        fileConfiguration.set("config.settings.chances."+oreChance.getOreType()+".increased", chance);
        saveConfig();
    }

    public void setFortuneBoost(int fortune, float boost) {
        // The level becomes part of the path; for example level 2 with boost 0.5 sets
        // config.settings.fortune.2 to 0.5.
        fileConfiguration.set("config.settings.fortune."+fortune, boost);
        saveConfig();
    }

}
