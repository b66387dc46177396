/*
 * Gives each test a fresh injector whose Client reads varbits from a map, a local player at (10,
 * 10), and helpers that place objects, show the foundry HUD and post ticks. The entity, item,
 * widget and dialog helpers keep their state statically, so startPlugin wipes all of it before
 * each test and then starts the plug-in, leaving every test to begin with its tasks and overlay
 * live. Tests change that state and call tick to let the plug-in react.
 */
package pribero.tasks;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.squire.pribero.SquirePribeRo;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

import org.junit.jupiter.api.BeforeEach;

/**
 * Plays the client for a test: a fresh stand-in world and the plug-in started through the plug-in manager.
 */
abstract class FoundryWorld
{
    protected final Map<Integer, Integer> varbits = new HashMap<>();
    /**
     * Built per test instance, so the plug-in's singletons never carry over between tests.
     */
    protected final Injector host = Guice.createInjector(binder ->
            binder.bind(Client.class).toInstance(varbit -> varbits.getOrDefault(varbit, 0)));
    /**
     * Objects are placed along y = 10, so their distance to the player grows with x.
     */
    protected final Player player = new Player("Squire", new WorldPoint(10, 10, 0));
    protected SquirePribeRo plugin;

    @BeforeEach
    void startPlugin() throws Exception
    {
        // Cleared before the plug-in starts, so its tasks never see an object, item, widget or
        // dialog left by an earlier test.
        Players.setLocal(player);
        TileObjects.getAll().clear();
        NPCs.getAll().clear();
        Bank.close();
        Inventory.getItems().clear();
        Equipment.getItems().clear();
        Movement.setDestination(null);
        Dialog.open(null, false);
        Dialog.getAnswers().clear();
        Widgets.clear();
        plugin = host.getInstance(PluginManager.class).startPlugin(SquirePribeRo.class);
    }

    protected void tick()
    {
        host.getInstance(EventBus.class).post(new GameTick());
    }

    protected void configure(String key, Object value)
    {
        host.getInstance(ConfigManager.class).setConfiguration("pribero", key, value);
    }

    protected TileObject place(int id, String name, int x, String... actions)
    {
        // Every object shares the clickbox at (10, 10) sized 20 by 20; only the x of its tile
        // differs.
        final TileObject object = new TileObject(id, name, new WorldPoint(x, 10, 0), new Rectangle(10, 10, 20, 20), actions);
        TileObjects.getAll().add(object);
        return object;
    }

    protected TileObject station(ForgeStation station)
    {
        // Stations stand at x 12, 13 and 14 for the hammer, grindstone and polish.
        return place(0, station.getObjectName(), 12 + station.ordinal(), "Use");
    }

    /**
     * Shows the foundry's HUD with these stages and sets the progress and heat, in tenths of a percent.
     */
    protected void foundry(int progress, int heat, ForgeStation... stages)
    {
        // Each stage child carries only the station's sprite id, which is all FoundryContext reads
        // to find the station.
        Widgets.put(FoundryContext.HUD_GROUP, FoundryContext.HUD_STAGES_CHILD, new Widget(true, "", 0, 0,
                Arrays.stream(stages).map(stage -> new Widget(true, "", 0, stage.getSpriteId())).toArray(Widget[]::new)));
        // Replaces any HUD, progress and heat left by an earlier call.
        varbits.put(FoundryContext.PROGRESS_VARBIT, progress);
        varbits.put(FoundryContext.HEAT_VARBIT, heat);
    }

    protected void holdSword()
    {
        Equipment.getItems().add(FoundryContext.PREFORM_ITEM);
    }

    /**
     * Runs the action and returns what it printed as an error, which is where the event bus reports a failing subscriber.
     */
    protected static String errorsOf(Runnable action)
    {
        final PrintStream err = System.err;
        final ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try
        {
            action.run();
        }
        finally
        {
            // Restored in finally, so a throwing action still leaves System.err as it was.
            System.setErr(err);
        }
        return captured.toString();
    }
}
