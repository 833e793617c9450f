// Stand-in for the Bukkit API: LuckyOres only passes a player's location on to playSound.
package org.bukkit;

public class Location {
}
