// Stand-in for the scripting API: where the player is walking to.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public final class Movement
{
    private static WorldPoint destination;

    private Movement()
    {
    }

    public static WorldPoint getDestination()
    {
        return destination;
    }

    public static void setDestination(WorldPoint point)
    {
        destination = point;
    }

    public static boolean shouldWalk()
    {
        return !Players.getLocal().isMoving();
    }
}
