// Stand-in for the Bukkit API: a plug-in's command from its plugin.yml, run by the stand-in server.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    /** Runs the executor; when it returns false the sender gets the usage from plugin.yml. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Unlike Bukkit, no permission or enabled check precedes the executor.
        boolean success = executor.onCommand(sender, this, label, args);
        if (!success) sender.sendMessage(usage.replace("<command>", label));
        return success;
    }

    public List<String> tabComplete(CommandSender sender, String label, String[] args) {
        return completer == null ? null : completer.onTabComplete(sender, this, label, args);
    }
}
