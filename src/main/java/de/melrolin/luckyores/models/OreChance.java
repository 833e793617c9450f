/*
 * Holds one immutable ore rule: a text matched against block material names and the drop
 * probabilities for players without and with the chance permission.
 */
package de.melrolin.luckyores.models;

public class OreChance {

    private final String oreType;
    private final float defaultChance;
    private final float increasedChance;

    public OreChance(String oreType, float defaultChance, float increasedChance) {
        this.oreType = oreType;
        this.defaultChance = defaultChance;
        this.increasedChance = increasedChance;
    }

    public String getOreType() {
        return oreType;
    }


    public float getDefaultChance() {
        return defaultChance;
    }

    public float getIncreasedChance() {
        return increasedChance;
    }
}
