// Stand-in for the Bukkit API: the materials settings.yml names, air, stone and the pickaxe of the stand-in server.
package org.bukkit;

public enum Material {
    AIR, STONE, DIAMOND_PICKAXE,
    COAL_ORE, IRON_ORE, GOLD_ORE, REDSTONE_ORE, LAPIS_ORE, DIAMOND_ORE, EMERALD_ORE,
    DEEPSLATE_COAL_ORE, DEEPSLATE_IRON_ORE, DEEPSLATE_GOLD_ORE, DEEPSLATE_REDSTONE_ORE, DEEPSLATE_LAPIS_ORE, DEEPSLATE_DIAMOND_ORE, DEEPSLATE_EMERALD_ORE
}
