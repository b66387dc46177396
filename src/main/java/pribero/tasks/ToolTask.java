/*
 * Shared gate for tasks bound to one ForgeStation. run stays idle unless the current station is
 * this one, the stage index is not constants[1], a sword is held and the context is ready. When
 * those hold, executeStep runs if the context asks for an interaction; otherwise executeFallback
 * runs once the player stops moving. Subclasses supply both steps.
 */
package pribero.tasks;

import gg.squire.client.plugins.fw.Task;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.entities.Players;

public abstract class ToolTask extends Task
{
    protected final FoundryContext context;
    protected final ForgeStation station;

    protected final Client client;

    @Inject
    public ToolTask(FoundryContext context, ForgeStation station)
    {
        this.context = context;
        // The client is taken from the context once, at construction, and passed to shouldInteract
        // on every run.
        this.client = context.getClient();
        this.station = station;
    }

    @Override
    public boolean run()
    {
        // Compared by reference, so only the identical station object passes, and a null current
        // station fails.
        if (isNotSame(context.getCurrentStation(), station))
        {
            return ToolTask.constants[0] != 0;
        }
        // constants[1] is -1; a stage index of -1 makes the task idle.
        if (isEqual(context.getStageIndex(), ToolTask.constants[1]))
        {
            return ToolTask.constants[0] != 0;
        }
        if (isZero(context.hasSword() ? 1 : 0))
        {
            return ToolTask.constants[0] != 0;
        }
        if (isZero(context.isReady() ? 1 : 0))
        {
            return ToolTask.constants[0] != 0;
        }
        // A requested interaction runs even while the player is moving, because the movement check
        // comes after it.
        if (isNonZero(context.shouldInteract(client) ? 1 : 0))
        {
            return executeStep();
        }
        // Only the fallback path waits for the player to stop; while moving it returns
        // constants[0] as a boolean.
        if (isNonZero(Players.getLocal().isMoving() ? 1 : 0))
        {
            return ToolTask.constants[0] != 0;
        }
        return executeFallback();
    }

    /**
     * Runs when no fresh interaction is requested and the player stands still.
     */
    protected abstract boolean executeFallback();

    /**
     * Interacts with this task's station.
     */
    protected abstract boolean executeStep();

    static
    {
        initConstants();
    }

    private static boolean isNonZero(final int n)
    {
        return n != 0;
    }

    private static boolean isEqual(final int n, final int n2)
    {
        return n == n2;
    }

    private static boolean isZero(final int n)
    {
        return n == 0;
    }

    private static boolean isNotSame(final Object o, final Object o2)
    {
        return o != o2;
    }

    private static void initConstants()
    {
        (ToolTask.constants = new int[2])[0] = ((0x93 ^ 0xB6 ^ (0xD0 ^ 0xB9)) & (0x2A ^ 0x56 ^ (0x1B ^ 0x2B) ^ -" ".length()));
        ToolTask.constants[1] = -" ".length();
    }

    private static int[] constants;
}
