/*
 * Reads the foundry's state from varbits, the HUD widget, equipment and nearby objects on every
 * call, keeping no cache; the only state held is the last stage answered, used by shouldInteract.
 * The stage index comes from progress spread evenly over the HUD's stage widgets, the current
 * station from that stage widget's sprite, and the heat checks compare against that station's
 * range. As a singleton, one instance and its last-stage memory are shared by everything the
 * injector hands it to.
 */
package pribero.tasks;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.widgets.Widgets;

/**
 * What the tasks know of the foundry, read from the client each time it is asked.
 */
@Singleton
public class FoundryContext
{
    /**
     * Heat in tenths of a percent; getCurrentTemperature divides by ten.
     */
    public static final int HEAT_VARBIT = 13948;
    public static final int PROGRESS_VARBIT = 13949;
    /**
     * Progress runs from 0 up to this value; at or above it the sword has no stage left.
     */
    public static final int FULL_PROGRESS = 1000;
    public static final int PREFORM_ITEM = 27010;
    public static final int HUD_GROUP = 754;
    public static final int HUD_STAGES_CHILD = 75;
    public static final String RESET_NPC = "Kovac";

    private final Client client;
    /**
     * Starts at -1, the same value getStageIndex returns when there is no HUD, so shouldInteract
     * answers false until a real stage appears.
     */
    private int lastInteractedStage = -1;

    @Inject
    public FoundryContext(Client client)
    {
        this.client = client;
    }

    public Client getClient()
    {
        return client;
    }

    public boolean isActive()
    {
        final Widget stages = Widgets.get(HUD_GROUP, HUD_STAGES_CHILD);
        return stages != null && stages.isVisible();
    }

    private Widget[] getStages()
    {
        // Null while the HUD widget is missing or hidden.
        return isActive() ? Widgets.get(HUD_GROUP, HUD_STAGES_CHILD).getChildren() : null;
    }

    public boolean hasSword()
    {
        return Equipment.contains(PREFORM_ITEM);
    }

    public int getStageIndex()
    {
        final Widget[] stages = getStages();
        final int progress = client.getVarbitValue(PROGRESS_VARBIT);
        // -1 means no stage: there is no HUD, the HUD has no stage children, or progress is at or
        // past the end.
        if (stages == null || stages.length == 0 || progress >= FULL_PROGRESS)
        {
            return -1;
        }
        // Progress is split evenly over the stages. With four stages, 249 gives 996/1000 = 0, 250
        // gives 1, and 999 gives 3.
        return progress * stages.length / FULL_PROGRESS;
    }

    public ForgeStation getCurrentStation()
    {
        final int index = getStageIndex();
        if (index == -1)
        {
            return null;
        }
        // Reads the HUD again, so the stage's sprite comes from the current widget tree.
        final int spriteId = getStages()[index].getSpriteId();
        for (ForgeStation station : ForgeStation.values())
        {
            // The first station whose sprite matches wins; a stage with an unknown sprite yields
            // null.
            if (station.getSpriteId() == spriteId)
            {
                return station;
            }
        }
        return null;
    }

    public int getCurrentTemperature()
    {
        // Integer division drops the tenths: 959 reads as 95.
        return client.getVarbitValue(HEAT_VARBIT) / 10;
    }

    public int getTargetTemperature()
    {
        final ForgeStation station = getCurrentStation();
        if (station == null)
        {
            return -1;
        }
        // The midpoint is rounded down: (70+95)/2 = 82, (40+65)/2 = 52, (10+35)/2 = 22.
        return (station.getMinTemperature() + station.getMaxTemperature()) / 2;
    }

    public boolean isTemperatureInRange()
    {
        final ForgeStation station = getCurrentStation();
        final int temperature = getCurrentTemperature();
        // False whenever there is no current station, whatever the heat.
        return station != null && temperature >= station.getMinTemperature() && temperature <= station.getMaxTemperature();
    }

    public boolean isReady()
    {
        return isTemperatureInRange();
    }

    /**
     * True once for each new stage: a stage that was not answered for last asks for a fresh click on its station.
     */
    public boolean shouldInteract(Client client)
    {
        final int stage = getStageIndex();
        if (stage == lastInteractedStage)
        {
            return false;
        }
        // The stage is stored before returning, so a second call on the same stage answers false.
        // A drop to -1 when the sword is done also counts as a change and answers true once.
        lastInteractedStage = stage;
        return true;
    }

    public TileObject getStationObject()
    {
        final ForgeStation station = getCurrentStation();
        // Null when there is no current station.
        return station == null ? null : TileObjects.getNearest(station.getObjectName());
    }

    public TileObject getGrindstone()
    {
        return TileObjects.getNearest(ForgeStation.GRINDSTONE.getObjectName());
    }

    public TileObject getHighlightedObject()
    {
        return getStationObject();
    }

    public NPC getResetNpc()
    {
        return NPCs.getNearest(RESET_NPC);
    }

    public void interact(String action)
    {
        final NPC npc = getResetNpc();
        if (npc != null)
        {
            // Does nothing when no reset NPC is nearby.
            npc.interact(action);
        }
    }
}
