// Stand-in for the Bukkit API: only the members LuckyOres calls.
package org.bukkit.inventory;

public class PlayerInventory {

    private final ItemStack itemInMainHand;

    public PlayerInventory(ItemStack itemInMainHand) {
        this.itemInMainHand = itemInMainHand;
    }

    public ItemStack getItemInMainHand() {
        return itemInMainHand;
    }
}
