// Stand-in for the Bukkit API: only the members LuckyOres calls.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {

    static Server server;

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }
}
