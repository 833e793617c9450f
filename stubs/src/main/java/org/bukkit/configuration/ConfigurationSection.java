// Stand-in for the Bukkit API: only the members LuckyOres calls.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {

    /** The keys directly under this section (LuckyOres asks only for those, deep = false). */
    Set<String> getKeys(boolean deep);
}
