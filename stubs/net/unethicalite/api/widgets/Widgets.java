// Stand-in for the scripting API: the interface components the host built, by group and child.
package net.unethicalite.api.widgets;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.widgets.Widget;

public final class Widgets
{
    private static final Map<List<Integer>, Widget> WIDGETS = new HashMap<>();

    private Widgets()
    {
    }

    public static Widget get(int group, int child)
    {
        return WIDGETS.get(List.of(group, child));
    }

    public static void put(int group, int child, Widget widget)
    {
        WIDGETS.put(List.of(group, child), widget);
    }

    public static void clear()
    {
        WIDGETS.clear();
    }
}
