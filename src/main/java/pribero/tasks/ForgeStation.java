/*
 * Each station pairs a world object name with a HUD sprite id and an inclusive heat range in whole
 * percent. FoundryContext finds the current station by its sprite and compares the heat varbit,
 * divided by ten, against that range.
 */
package pribero.tasks;

/**
 * The foundry's tool stations: the object worked at, the sprite that marks the station's stages on the HUD,
 * and the heat range, in percent, in which the sword can be worked there.
 */
public enum ForgeStation
{
    HAMMER("Trip hammer", 4442, 70, 95),
    GRINDSTONE("Grindstone", 4443, 40, 65),
    POLISH("Polishing wheel", 4444, 10, 35);

    private final String objectName;
    private final int spriteId;
    /**
     * Both bounds count as in range. For the hammer, a raw heat of 700 to 959 passes, since the
     * varbit is divided by ten before the comparison.
     */
    private final int minTemperature;
    private final int maxTemperature;

    ForgeStation(String objectName, int spriteId, int minTemperature, int maxTemperature)
    {
        this.objectName = objectName;
        this.spriteId = spriteId;
        this.minTemperature = minTemperature;
        this.maxTemperature = maxTemperature;
    }

    public String getObjectName()
    {
        return objectName;
    }

    public int getSpriteId()
    {
        return spriteId;
    }

    public int getMinTemperature()
    {
        return minTemperature;
    }

    public int getMaxTemperature()
    {
        return maxTemperature;
    }
}
