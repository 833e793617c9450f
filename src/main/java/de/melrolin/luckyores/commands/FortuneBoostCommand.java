/*
 * Admin command that stores a chance boost for fortune levels one to three in the settings file,
 * and offers tab completion for its two arguments. Both arguments are parsed and the level is
 * checked before the single write through PluginConfiguration.setFortuneBoost, which saves the
 * file at once.
 */
package de.melrolin.luckyores.commands;

import de.melrolin.luckyores.LuckyOres;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class FortuneBoostCommand implements CommandExecutor, TabCompleter {

    private final LuckyOres instance;

    public FortuneBoostCommand(LuckyOres instance) {
        this.instance = instance;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Returning false makes Bukkit show the usage from the command's descriptor; a sender
        // without luckyores.admin gets no other reply.
        if(!command.getName().equalsIgnoreCase("fortuneboost")) return false;
        if(!commandSender.hasPermission("luckyores.admin")) return false;

        if(args.length != 2) {
            commandSender.sendMessage("§8[§bLucky§7Ores§8] §7Usage§8: §b/fortuneboost §8[§blevel§8] §8[§bchance-boost§8]");
            return false;
        }

        // Non-numeric input shows the usage text.
        int fortune;
        float boost;
        try {
            fortune = Integer.parseInt(args[0]);
            // The boost is not range-checked, so a negative value or one above 1.0 is stored as
            // given.
            boost = Float.parseFloat(args[1]);
        } catch (NumberFormatException exception) {
            commandSender.sendMessage("§8[§bLucky§7Ores§8] §7Usage§8: §b/fortuneboost §8[§blevel§8] §8[§bchance-boost§8]");
            return false;
        }

        // Only levels 1, 2 and 3 match; any other integer, such as 0 or 4, falls through to the
        // usage message below and nothing is saved.
        switch (fortune) {
            case 1, 2, 3 -> {
                // Writes config.settings.fortune.<level>, the same keys that getFortuneOneBoost
                // through getFortuneThreeBoost read.
                instance.settings.setFortuneBoost(fortune, boost);
                commandSender.sendMessage("§8[§bLucky§7Ores§8] §7Set the boost level for §bfortune " + fortune + " §7pickaxes to §b" + boost);
                return true;
            }
        }

        commandSender.sendMessage("§8[§bLucky§7Ores§8] §7Usage§8: §b/fortuneboost §8[§blevel§8] §8[§bchance-boost§8]");
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String[] args) {
        // Returning null lets the server fall back to its default completion of online player
        // names.
        if(!command.getName().equalsIgnoreCase("fortuneboost")) return null;
        if(!commandSender.hasPermission("luckyores.admin")) return null;

        switch (args.length) {
            case 1 -> {
                return Arrays.asList("1", "2", "3");
            }
            case 2 -> {
                // These are suggestions only; onCommand accepts any value that parses as a float.
                return Arrays.asList("1.0", "0.9", "0.8", "0.7", "0.6", "0.5", "0.4", "0.3", "0.2", "0.1", "0");
            }
        }

        return null;
    }

}
