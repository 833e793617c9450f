/*
 * Admin command that sets the default and increased chance for one ore listed under
 * config.settings.chances, and completes ore names and chance values. The typed name is matched
 * case-insensitively against the keys from PluginConfiguration.getOreChances. The matched entry's
 * own key is used for writing, so the spelling stored in the file is kept. Each of the two setters
 * saves the file on its own.
 */
package de.melrolin.luckyores.commands;

import de.melrolin.luckyores.LuckyOres;
import de.melrolin.luckyores.models.OreChance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class OreChanceCommand implements CommandExecutor, TabCompleter {

    private final LuckyOres instance;

    public OreChanceCommand(LuckyOres instance) {
        this.instance = instance;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if(!command.getName().equalsIgnoreCase("orechance")) return false;
        if(!commandSender.hasPermission("luckyores.admin")) return false;

        if(args.length != 3) {
            commandSender.sendMessage("§8[§bLucky§7Ores§8] §7Usage§8: §b/orechance §8[§bore§8] §8[§bdefault-chance§8] §8[§bincreased-chance§8]");
            return false;
        }

        // Lowercased here and compared with each lowercased key below, so "Diamond" and "diamond"
        // select the same entry.
        String oreMaterial = args[0].toLowerCase();
        float defaultChance;
        float increasedChance;
        try {
            defaultChance = Float.parseFloat(args[1]);
            increasedChance = Float.parseFloat(args[2]);
        } catch (NumberFormatException exception) {
            commandSender.sendMessage("§8[§bLucky§7Ores§8] §7Usage§8: §b/orechance §8[§bore§8] §8[§bdefault-chance§8] §8[§bincreased-chance§8]");
            return false;
        }

        // getOreChances builds a fresh set from the configuration on each call, so values written
        // by an earlier command are already visible.
        for(OreChance oreChance : instance.settings.getOreChances()) {
            if(!oreChance.getOreType().toLowerCase().equals(oreMaterial)) continue;

            // Written as a negated >= so that NaN, which fails every comparison, is rejected along
            // with negative numbers; for example "/orechance diamond NaN 0.5" prints the usage.
            // Values above 1.0 pass.
            if(!(defaultChance >= 0) || !(increasedChance >= 0)) {
                commandSender.sendMessage("§8[§bLucky§7Ores§8] §7Usage§8: §b/orechance §8[§bore§8] §8[§bdefault-chance§8] §8[§bincreased-chance§8]");
                return false;
            }

            // Two separate writes, each saving the whole file; the messages echo the parsed
            // floats, so an argument of 1 is shown as 1.0.
            instance.settings.setDefaultOreChance(oreChance, defaultChance);
            instance.settings.setIncreasedOreChance(oreChance, increasedChance);
            commandSender.sendMessage("§8[§bLucky§7Ores§8] §7Increased ore chances for §b"+oreChance.getOreType());
            commandSender.sendMessage(" §8- §7default-chance§8: §b"+defaultChance);
            commandSender.sendMessage(" §8- §7increased-chance§8: §b"+increasedChance);
            return true;
        }

        // An unknown ore name sends no message of its own; returning false shows the usage.
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String[] args) {
        if(!command.getName().equalsIgnoreCase("orechance")) return null;
        if(!commandSender.hasPermission("luckyores.admin")) return null;

        switch (args.length) {
            case 1 -> {
                List<String> oreTypes = new ArrayList<>();
                for(OreChance oreChance : instance.settings.getOreChances()) {
                    // Keys are offered as stored in the file, not lowercased.
                    oreTypes.add(oreChance.getOreType());
                }

                return oreTypes;
            }
            case 2, 3 -> {
                // Both chance arguments get the same list; they are hints only, and the check on
                // the values happens in onCommand.
                return Arrays.asList("1.0", "0.9", "0.8", "0.7", "0.6", "0.5", "0.4", "0.3", "0.2", "0.1", "0");
            }
        }

        return null;
    }
}
