// Stand-in for the Bukkit API: only the members LuckyOres uses.
package org.bukkit.event;

public interface Listener {
}
