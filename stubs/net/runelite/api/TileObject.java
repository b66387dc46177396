// Stand-in for the game client: an object in the scene, as the host placed it.
package net.runelite.api;

import java.awt.Shape;

import net.runelite.api.coords.WorldPoint;

public class TileObject extends Interactable
{
    private final int id;
    private final Shape clickbox;

    public TileObject(int id, String name, WorldPoint worldLocation, Shape clickbox, String... actions)
    {
        super(name, worldLocation, actions);
        this.id = id;
        this.clickbox = clickbox;
    }

    public int getId()
    {
        return id;
    }

    public Shape getClickbox()
    {
        return clickbox;
    }
}
