// Stand-in for the scripting API: the items the player carries, as the host set them.
package net.unethicalite.api.items;

import java.util.ArrayList;
import java.util.List;

public final class Inventory
{
    private static final List<Integer> ITEMS = new ArrayList<>();

    private Inventory()
    {
    }

    public static List<Integer> getItems()
    {
        return ITEMS;
    }

    public static boolean contains(int... ids)
    {
        return containsAny(ITEMS, ids);
    }

    static boolean containsAny(List<Integer> items, int... ids)
    {
        for (int id : ids)
        {
            if (items.contains(id))
            {
                return true;
            }
        }
        return false;
    }
}
