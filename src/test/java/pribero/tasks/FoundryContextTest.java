package pribero.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Checks FoundryContext's arithmetic against HUDs built by foundry: how progress maps to a stage
 * index and station, and where each station's target and range bounds fall, given heat in tenths.
 */
class FoundryContextTest extends FoundryWorld
{
    private final FoundryContext context = host.getInstance(FoundryContext.class);

    @Test
    void stageFollowsProgressAcrossTheHudsStages()
    {
        assertEquals(-1, context.getStageIndex(), "no HUD");
        // Pairs of progress and expected index over four stages: 250*4/1000 = 1 and 999*4/1000 =
        // 3, while 1000 means no stage.
        final int[][] progressToStage = {{0, 0}, {249, 0}, {250, 1}, {999, 3}, {1000, -1}};
        for (int[] pair : progressToStage)
        {
            foundry(pair[0], 0, ForgeStation.HAMMER, ForgeStation.GRINDSTONE, ForgeStation.HAMMER, ForgeStation.POLISH);
            assertEquals(pair[1], context.getStageIndex(), "progress " + pair[0]);
        }
        foundry(250, 0, ForgeStation.HAMMER, ForgeStation.GRINDSTONE, ForgeStation.HAMMER, ForgeStation.POLISH);
        // Index 1 of hammer, grindstone, hammer, polish is the grindstone.
        assertEquals(ForgeStation.GRINDSTONE, context.getCurrentStation());
    }

    @Test
    void targetIsTheMiddleOfTheStationsRangeAndItsBoundsCount()
    {
        assertEquals(-1, context.getTargetTemperature());
        // Targets by ordinal: hammer 82, grindstone 52, polish 22.
        final int[] targets = {82, 52, 22};
        for (ForgeStation station : ForgeStation.values())
        {
            foundry(0, station.getMinTemperature() * 10, station);
            assertEquals(targets[station.ordinal()], context.getTargetTemperature());
            assertTrue(context.isTemperatureInRange());
            // max*10+9 still divides down to max, so the upper bound is inclusive; max*10+10 is
            // one percent over.
            varbits.put(FoundryContext.HEAT_VARBIT, station.getMaxTemperature() * 10 + 9);
            assertTrue(context.isTemperatureInRange());
            varbits.put(FoundryContext.HEAT_VARBIT, station.getMaxTemperature() * 10 + 10);
            assertFalse(context.isTemperatureInRange());
            // min*10-1 divides down to min-1, just below the range.
            varbits.put(FoundryContext.HEAT_VARBIT, station.getMinTemperature() * 10 - 1);
            assertFalse(context.isTemperatureInRange());
        }
    }
}
