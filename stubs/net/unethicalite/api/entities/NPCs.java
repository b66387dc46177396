// Stand-in for the scripting API: finds NPCs among those the host placed in the scene.
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.NPC;

public final class NPCs
{
    private static final List<NPC> NPCS = new ArrayList<>();

    private NPCs()
    {
    }

    public static List<NPC> getAll()
    {
        return NPCS;
    }

    public static NPC getNearest(String... names)
    {
        return Players.nearest(NPCS, npc -> Arrays.asList(names).contains(npc.getName()));
    }
}
