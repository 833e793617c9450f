// Stand-in for the Bukkit API: the sounds settings.yml names.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP, ENTITY_VILLAGER_NO
}
