// Stand-in for the game client: a rectangle of tiles.
package net.runelite.api.coords;

public record WorldArea(int x, int y, int width, int height, int plane)
{
    public boolean contains(WorldPoint point)
    {
        return point.plane() == plane && spansX(point.x()) && spansY(point.y());
    }

    /**
     * True for a tile next to the area on one of its sides; corners are not in melee distance.
     */
    public boolean isInMeleeDistance(WorldPoint point)
    {
        if (point.plane() != plane)
        {
            return false;
        }
        final boolean besideX = point.x() == x - 1 || point.x() == x + width;
        final boolean besideY = point.y() == y - 1 || point.y() == y + height;
        return (besideX && spansY(point.y())) || (besideY && spansX(point.x()));
    }

    private boolean spansX(int px)
    {
        return px >= x && px < x + width;
    }

    private boolean spansY(int py)
    {
        return py >= y && py < y + height;
    }
}
