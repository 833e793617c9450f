// Stand-in for the Bukkit API: a player of the stand-in server, who prints each title and sound it gets.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player {

    private final PrintStream out;
    private final Collection<String> permissions;
    private final PlayerInventory inventory;

    public Player(PrintStream out, Collection<String> permissions, ItemStack itemInMainHand) {
        this.out = out;
        this.permissions = permissions;
        this.inventory = new PlayerInventory(itemInMainHand);
    }

    /**
     * Only the listed names count; Bukkit also applies permission defaults and operator status.
     */
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return new Location();
    }

    public void sendTitle(String title, String subtitle) {
        out.println(("title: " + title + " / " + subtitle).replaceAll("§.", ""));
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        out.println("sound: " + sound);
    }
}
