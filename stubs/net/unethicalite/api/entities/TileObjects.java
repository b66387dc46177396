// Stand-in for the scripting API: finds objects among those the host placed in the scene.
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.TileObject;

public final class TileObjects
{
    private static final List<TileObject> OBJECTS = new ArrayList<>();

    private TileObjects()
    {
    }

    public static List<TileObject> getAll()
    {
        return OBJECTS;
    }

    public static TileObject getNearest(Predicate<TileObject> filter)
    {
        return Players.nearest(OBJECTS, filter);
    }

    public static TileObject getNearest(int... ids)
    {
        return getNearest(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
    }

    public static TileObject getNearest(String... names)
    {
        return getNearest(object -> Arrays.asList(names).contains(object.getName()));
    }
}
