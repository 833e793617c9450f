/*
 * Admin command that either reloads the settings file or prints the plugin version and a help list
 * for all three commands. The choice rests only on the argument count: exactly one argument must
 * be "reload", and any other count shows the help.
 */
package de.melrolin.luckyores.commands;

import de.melrolin.luckyores.LuckyOres;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MainCommand implements CommandExecutor {

    private final LuckyOres instance;

    public MainCommand(LuckyOres instance) {
        this.instance = instance;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if(!command.getName().equalsIgnoreCase("luckyores")) return false;
        if(!commandSender.hasPermission("luckyores.admin")) return false;

        // With zero arguments, or two or more, the default branch prints the help and returns
        // true, so Bukkit adds no usage text.
        switch (args.length) {
            case 1:
                if(args[0].equalsIgnoreCase("reload")) {
                    // Rereads settings.yml from disk into the shared configuration, so hand edits
                    // take effect without a restart; the version check done at construction is not
                    // repeated.
                    instance.settings.reloadConfig();
                    commandSender.sendMessage("§8[§bLucky§7Ores§8] §7Reloaded configuration files.");
                    return true;
                }

                commandSender.sendMessage("§8[§bLucky§7Ores§8] §7Usage§8: §b/luckyores reload");
                // Any other single argument, for example "/luckyores help", prints this usage and
                // returns false.
                return false;
            default:
                commandSender.sendMessage("§8[§bLucky§7Ores§8] v. "+LuckyOres.PLUGIN_VERSION);
                commandSender.sendMessage(" §8- §b/orechance §8[§bore§8] §8[§bdefault-chance§8] §8[§bincreased-chance§8] §8- §7Set the chance to get a ore when mining it");
                commandSender.sendMessage(" §8- §b/fortuneboost §8[§blevel§8] §8[§bchance-boost§8] §8- §7Set the boost of chance for fortune pickaxes");
                commandSender.sendMessage(" §8- §b/luckyores reload §8- §7Reload the configuration files");
                return true;
        }
    }

}
