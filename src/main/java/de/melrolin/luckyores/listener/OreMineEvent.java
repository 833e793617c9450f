/*
 * Decides, on each block break, whether mined ores keep their drops. Players with the bypass
 * permission are skipped. Otherwise each configured ore rule whose type appears in the block's
 * material name sets a drop probability: an optional Fortune boost plus the rule's default or
 * increased chance. A failed roll removes item and experience drops, and titles and sounds report
 * the outcome when enabled.
 */
package de.melrolin.luckyores.listener;

import de.melrolin.luckyores.LuckyOres;
import de.melrolin.luckyores.models.OreChance;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class OreMineEvent implements Listener {

    private final LuckyOres instance;

    public OreMineEvent(LuckyOres instance) {
        this.instance = instance;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        Material blockMaterial = event.getBlock().getType();

        // Bypassing returns before any rule is read, so drops stay untouched.
        if(player.hasPermission(instance.settings.getBypassPermission())) return;

        for(OreChance oreChance : instance.settings.getOreChances()) {
            // This is a substring test, so "IRON_ORE" also matches DEEPSLATE_IRON_ORE; when
            // several rules match, each rolls separately and any failure clears the drops.
            if(blockMaterial.toString().contains(oreChance.getOreType())) {
                // This returns from the whole handler, so later rules are not checked.
                if(oreChance.getDefaultChance() == 1) return;

                float dropChance = 0;

                if(instance.settings.isFortuneBoostEnabled() && player.getInventory().getItemInMainHand().getType() != Material.AIR && player.getInventory().getItemInMainHand().containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {
                    // Fortune levels other than 1 to 3 add no boost.
                    switch(player.getInventory().getItemInMainHand().getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS)) {
                        case 1 -> dropChance += instance.settings.getFortuneOneBoost();
                        case 2 -> dropChance += instance.settings.getFortuneTwoBoost();
                        case 3 -> dropChance += instance.settings.getFortuneThreeBoost();
                    }
                }
                // The increased chance replaces the default rather than adding to it; for example,
                // a Fortune II boost of 0.1 plus a default of 0.5 gives 0.6.
                if(player.hasPermission(instance.settings.getChancePermission())) {
                    dropChance += oreChance.getIncreasedChance();
                } else dropChance += oreChance.getDefaultChance();

                if(chance(dropChance)) {
                    if(instance.settings.isTitlesEnabled()) player.sendTitle(instance.settings.getLuckyTitle(), instance.settings.getLuckySubTitle());
                    if(instance.settings.isSoundsEnabled()) player.playSound(player.getLocation(), Sound.valueOf(instance.settings.getLuckySound()), 1, 1);
                } else {
                    event.setDropItems(false);
                    event.setExpToDrop(0);
                    if(instance.settings.isTitlesEnabled()) player.sendTitle(instance.settings.getUnluckyTitle(), instance.settings.getUnluckySubTitle());
                    if(instance.settings.isSoundsEnabled()) player.playSound(player.getLocation(), Sound.valueOf(instance.settings.getUnluckySound()), 1, 1);
                }
            }
        }
    }

    public boolean chance(float chance) {
        // nextDouble lies in [0, 1), so a chance of 0 or less never succeeds and 1 or more always
        // does.
        return new Random().nextDouble() < chance;
    }
}
