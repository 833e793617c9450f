// Stand-in for the Bukkit API: only the enchantment LuckyOres reads (Fortune).
package org.bukkit.enchantments;

public enum Enchantment {
    LOOT_BONUS_BLOCKS
}
