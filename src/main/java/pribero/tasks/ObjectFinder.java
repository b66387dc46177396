/*
 * Looks up the nearest object carrying the polishing station's object name.
 */
package pribero.tasks;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

public final class ObjectFinder
{
    private ObjectFinder()
    {
    }

    public static TileObject getPolishingWheel()
    {
        return TileObjects.getNearest(ForgeStation.POLISH.getObjectName());
    }
}
