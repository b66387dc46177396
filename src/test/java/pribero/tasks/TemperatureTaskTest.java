/*
 * Puts a lava pool at x 15 and a waterfall at x 5 before each test and checks how the temperature
 * task chooses between them. It covers heating below the range, cooling above it, a different
 * action once the heat is near the target, stopping the walk near the target, and doing nothing
 * while paused.
 */
package pribero.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TemperatureTaskTest extends FoundryWorld
{
    private TileObject lava;
    private TileObject waterfall;

    @BeforeEach
    void placeSources()
    {
        lava = place(44631, "Lava pool", 15);
        waterfall = place(44632, "Waterfall", 5);
    }

    @Test
    void heatsBelowTheRangeAndCoolsAboveIt()
    {
        // 30 percent is below the hammer's 70, so the lava pool is used.
        foundry(0, 300, ForgeStation.HAMMER);
        tick();
        // 99 percent is above the polishing wheel's 35, so the waterfall is used.
        foundry(0, 990, ForgeStation.POLISH);
        tick();
        assertEquals(1, lava.getInteractions().size());
        assertEquals(1, waterfall.getInteractions().size());
    }

    @Test
    void switchesBetweenFastAndSlowPastTheThresholds()
    {
        player.setAnimation(832);
        // The grindstone's target is 52: heat 73 is 21 over it, and 72 is 20 over.
        foundry(0, 730, ForgeStation.GRINDSTONE);
        tick();
        varbits.put(FoundryContext.HEAT_VARBIT, 720);
        tick();
        // The two recorded actions differ, null at 21 over and empty at 20 over.
        assertEquals(Arrays.asList(null, ""), waterfall.getInteractions(), "cooling 21 below is fast, 20 is slow");

        // The hammer's target is 82, so these heats leave gaps of 26, 27, 25 and 24; only two lava
        // interactions result across the four ticks.
        for (int heat : new int[]{560, 550, 570, 580})
        {
            foundry(0, heat, ForgeStation.HAMMER);
            tick();
        }
        assertEquals(2, lava.getInteractions().size(), "heating switches once the gap is no more than 25");
    }

    @Test
    void stopsWalkingNearTheTargetAndWaitsWhileWalkingToTheSource()
    {
        foundry(0, 600, ForgeStation.HAMMER);
        tick();
        player.setMoving(true);
        // Walking to a point beside the lava pool, the task does not use the pool again.
        Movement.setDestination(new WorldPoint(15, 11, 0));
        tick();
        assertEquals(1, lava.getInteractions().size(), "walking to the lava pool");

        player.setMoving(false);
        player.setAnimation(832);
        holdSword();
        final TileObject hammer = station(ForgeStation.HAMMER);
        // 80 percent is 2 below the hammer's target of 82.
        varbits.put(FoundryContext.HEAT_VARBIT, 800);
        tick();
        // Stopping sets the destination to the player's own tile.
        assertEquals(player.getWorldLocation(), Movement.getDestination());
        assertTrue(hammer.getInteractions().isEmpty(), "stopping ends the tick");
    }

    @Test
    void pausedDoesNothing()
    {
        // Pause is set through config, so no task runs on the tick.
        configure("pause", true);
        foundry(0, 300, ForgeStation.HAMMER);
        tick();
        assertEquals(List.of(), lava.getInteractions());
    }
}
