/*
 * Runs the plug-in once outside a test, against a small foundry laid out around the local player,
 * and steps it through one sword's life by changing varbits, equipment and the player's animation
 * between game ticks. Each tick prints its situation and posts a GameTick, so the plug-in sees the
 * state as it stands at that moment. The world and the commission varbit are in place before the
 * plug-in starts, and the plug-in is stopped at the end.
 */
package example;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.squire.pribero.SquirePribeRo;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.widgets.Widgets;
import pribero.tasks.FoundryContext;
import pribero.tasks.ForgeStation;
import pribero.tasks.PlayerState;

/**
 * Does the client's part: sets a small foundry in the stand-ins, starts the plug-in, and ticks while the sword is worked.
 */
public final class FoundryExample
{
    /**
     * Varbit values the client reports; any varbit never put reads as 0.
     */
    private static final Map<Integer, Integer> VARBITS = new HashMap<>();
    /**
     * Every varbit read on the injected Client goes through this map, so changing VARBITS between
     * ticks is how the example moves the game on.
     */
    private static final Injector HOST = Guice.createInjector(binder ->
            binder.bind(Client.class).toInstance(varbit -> VARBITS.getOrDefault(varbit, 0)));

    private FoundryExample()
    {
    }

    public static void main(String[] args) throws Exception
    {
        final PluginManager pluginManager = HOST.getInstance(PluginManager.class);
        final Player player = new Player("Squire", new WorldPoint(3370, 11490, 0));
        Players.setLocal(player);
        place(ForgeStation.HAMMER.getObjectName(), 0, 3368, 11492, "Use");
        place(ForgeStation.GRINDSTONE.getObjectName(), 0, 3374, 11488, "Use");
        place(ForgeStation.POLISH.getObjectName(), 0, 3366, 11486, "Use");
        place("Lava pool", 44631, 3372, 11494, "Use");
        place("Waterfall", 44632, 3364, 11494, "Use");
        NPCs.getAll().add(new NPC(FoundryContext.RESET_NPC, new WorldPoint(3371, 11493, 0), "Talk-to"));
        // A non-zero commission varbit is what PlayerState.isActive checks.
        VARBITS.put(PlayerState.COMMISSION_VARBIT, 1);

        final SquirePribeRo plugin = pluginManager.startPlugin(SquirePribeRo.class);
        tick("commission taken, no bars carried");

        place("Mould jig", 0, 3369, 11489, "Pick-up", null);
        tick("the sword is poured");

        Equipment.getItems().add(FoundryContext.PREFORM_ITEM);
        // The stages are listed as hammer, grindstone, polish. With progress 0 the stage index is
        // 0*3/1000 = 0, so the current station is the hammer, with a range of 70 to 95 percent.
        Widgets.put(FoundryContext.HUD_GROUP, FoundryContext.HUD_STAGES_CHILD, new Widget(true, "", 0, 0,
                stage(ForgeStation.HAMMER), stage(ForgeStation.GRINDSTONE), stage(ForgeStation.POLISH)));
        // Heat is in tenths of a percent: 300 reads as 30, below the hammer's range.
        VARBITS.put(FoundryContext.HEAT_VARBIT, 300);
        tick("sword picked up, cold, hammer first");

        // 810 reads as 81, inside the hammer's range and one short of its target (70+95)/2 = 82.
        VARBITS.put(FoundryContext.HEAT_VARBIT, 810);
        player.setAnimation(827);
        tick("heated to 81%");

        player.setAnimation(-1);
        tick("at the trip hammer's heat");

        // Progress 500 gives stage 500*3/1000 = 1, the grindstone, whose range is 40 to 65 with a
        // target of 52.
        VARBITS.put(FoundryContext.PROGRESS_VARBIT, 500);
        tick("hammering done, grinding next");

        VARBITS.put(FoundryContext.HEAT_VARBIT, 520);
        player.setAnimation(832);
        tick("cooled to 52%");

        player.setAnimation(-1);
        tick("at the grindstone's heat");

        // Progress at FULL_PROGRESS makes the stage index -1, so no station is current.
        VARBITS.put(FoundryContext.PROGRESS_VARBIT, 1000);
        tick("all stages done");

        pluginManager.stopPlugin(plugin);
    }

    private static void place(String name, int id, int x, int y, String... actions)
    {
        // The clickbox is a 20 by 20 square at the coordinates modulo 100, so the hammer at 3368,
        // 11492 gets one at 68, 92.
        TileObjects.getAll().add(new TileObject(id, name, new WorldPoint(x, y, 0), new Rectangle(x % 100, y % 100, 20, 20), actions));
    }

    private static Widget stage(ForgeStation station)
    {
        // The sprite id is what FoundryContext.getCurrentStation matches to find the station of a
        // stage.
        return new Widget(true, station.name(), 0, station.getSpriteId());
    }

    private static void tick(String situation)
    {
        System.out.println("-- tick: " + situation);
        HOST.getInstance(EventBus.class).post(new GameTick());
    }
}
