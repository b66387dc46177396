// Stand-in for the scripting API: the local player, as the host set it.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Interactable;
import net.runelite.api.Player;

public final class Players
{
    private static Player local;

    private Players()
    {
    }

    public static Player getLocal()
    {
        return local;
    }

    public static void setLocal(Player player)
    {
        local = player;
    }

    static <T extends Interactable> T nearest(List<T> candidates, Predicate<? super T> filter)
    {
        return candidates.stream()
                .filter(filter)
                .min(Comparator.comparingInt(candidate -> candidate.getWorldLocation().distanceTo(local.getWorldLocation())))
                .orElse(null);
    }
}
