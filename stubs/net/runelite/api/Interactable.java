// Stand-in for the game client: what objects, NPCs and players share; interactions are recorded, not sent.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;

public abstract class Interactable
{
    private final String name;
    private final WorldPoint worldLocation;
    private final List<String> actions;
    private final List<String> interactions = new ArrayList<>();

    protected Interactable(String name, WorldPoint worldLocation, String... actions)
    {
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = Arrays.asList(actions);
    }

    public String getName()
    {
        return name;
    }

    public WorldPoint getWorldLocation()
    {
        return worldLocation;
    }

    public boolean hasAction(String... wanted)
    {
        return Arrays.stream(wanted).anyMatch(actions::contains);
    }

    public void interact(String action)
    {
        interactions.add(action);
        System.out.println(name + ": interact '" + action + "'");
    }

    public List<String> getInteractions()
    {
        return interactions;
    }
}
