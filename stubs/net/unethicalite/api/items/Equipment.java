// Stand-in for the scripting API: the items the player wears, as the host set them.
package net.unethicalite.api.items;

import java.util.ArrayList;
import java.util.List;

public final class Equipment
{
    private static final List<Integer> ITEMS = new ArrayList<>();

    private Equipment()
    {
    }

    public static List<Integer> getItems()
    {
        return ITEMS;
    }

    public static boolean contains(int... ids)
    {
        return Inventory.containsAny(ITEMS, ids);
    }
}
