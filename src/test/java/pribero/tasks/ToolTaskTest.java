/*
 * Runs the station-clicking task tick by tick and counts the clicks each station records. With the
 * sword held and the heat above the stage's minimum, the task clicks a new stage's station even
 * while the player walks. It then waits while the player walks or the tool animation plays, and
 * clicks again once the player is idle. Too little heat, progress at 1000, no stages or no sword
 * each mean no click.
 */
package pribero.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.TileObject;
import net.unethicalite.api.items.Equipment;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ToolTaskTest extends FoundryWorld
{
    /**
     * Placed before each test. The assertions read the interactions these objects record.
     */
    private TileObject hammer;
    private TileObject grindstone;
    private TileObject wheel;

    @BeforeEach
    void placeStations()
    {
        hammer = station(ForgeStation.HAMMER);
        grindstone = station(ForgeStation.GRINDSTONE);
        wheel = station(ForgeStation.POLISH);
        holdSword();
    }

    @Test
    void eachStageIsWorkedAtItsStationUntilTheToolsAnimationPlays()
    {
        final ForgeStation[] stages = {ForgeStation.HAMMER, ForgeStation.GRINDSTONE, ForgeStation.POLISH};
        final TileObject[] objects = {hammer, grindstone, wheel};
        // Animation ids given to the player to show the tool in use. The last two stages share one
        // id.
        final int[] animations = {9455, 9454, 9454};
        for (int stage = 0; stage < stages.length; stage++)
        {
            // The first argument steps 0, 334, 668 through the three stages. The heat is one above
            // the stage's minimum, times ten.
            foundry(stage * 334, (stages[stage].getMinTemperature() + 1) * 10, stages);
            player.setMoving(true);
            tick();
            assertEquals(1, objects[stage].getInteractions().size(), "a new stage clicks its station, even walking");
            tick();
            assertEquals(1, objects[stage].getInteractions().size(), "walking, no second click");
            player.setMoving(false);
            player.setAnimation(animations[stage]);
            tick();
            assertEquals(1, objects[stage].getInteractions().size(), "the tool is in use");
            player.setAnimation(-1);
            tick();
            assertEquals(2, objects[stage].getInteractions().size(), "standing idle, click again");
        }
        // Each stage ends with exactly two clicks, so no station was clicked during another
        // stage's turn.
        assertEquals(6, hammer.getInteractions().size() + grindstone.getInteractions().size() + wheel.getInteractions().size());
    }

    @Test
    void noClickWithoutHeatStageOrSword()
    {
        // Each case breaks one condition against the hammer stage: heat 500 instead of 820,
        // progress 1000, no stages, then no sword.
        foundry(0, 500, ForgeStation.HAMMER);
        tick();
        foundry(1000, 820, ForgeStation.HAMMER);
        tick();
        foundry(0, 820);
        tick();
        foundry(0, 820, ForgeStation.HAMMER);
        Equipment.getItems().clear();
        tick();
        assertTrue(hammer.getInteractions().isEmpty());
    }
}
