// Stand-in for the game client: a non-player character, as the host placed it.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Interactable
{
    public NPC(String name, WorldPoint worldLocation, String... actions)
    {
        super(name, worldLocation, actions);
    }
}
