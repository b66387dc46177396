/*
 * Base for foundry tasks that act only while the player holds no sword and is standing still. In
 * either of those cases run returns constants[0] as a boolean. Otherwise it hands control to
 * executeTask, which each subclass implements.
 */
package pribero.tasks;

import gg.squire.client.plugins.fw.Task;
import gg.squire.pribero.SquireGiantsConfig;
import gg.squire.pribero.SquirePribeRo;

import javax.inject.Inject;

import net.unethicalite.api.entities.Players;

public abstract class FoundryGiantsTask extends Task
{
    /**
     * Assigned from constants[1] in the static block, so initConstants must run before that
     * assignment.
     */
    protected final static int ITEM_ID;
    protected final FoundryContext context;
    protected final SquirePribeRo foundry;
    protected final SquireGiantsConfig config;

    @Inject
    public FoundryGiantsTask(FoundryContext context, SquirePribeRo foundry, SquireGiantsConfig config)
    {
        this.context = context;
        this.foundry = foundry;
        this.config = config;
    }

    public abstract boolean executeTask();

    @Override
    public boolean run()
    {
        // Checked before movement, so a held sword ends run without querying the local player.
        if (isNonZero(context.hasSword() ? 1 : 0))
        {
            return FoundryGiantsTask.constants[0] != 0;
        }
        if (isNonZero(Players.getLocal().isMoving() ? 1 : 0))
        {
            return FoundryGiantsTask.constants[0] != 0;
        }
        // Only reached with no sword and a stationary player; the subclass's result becomes run's
        // result.
        return executeTask();
    }

    static
    {
        initConstants();
        ITEM_ID = FoundryGiantsTask.constants[1];
    }

    private static boolean isNonZero(final int n)
    {
        return n != 0;
    }

    private static void initConstants()
    {
        (FoundryGiantsTask.constants = new int[2])[0] = ((0x3E ^ 0x7A) & ~(0xE8 ^ 0x85) & ~((0xB2 ^ 0xA5) & ~(0x83 ^ 0xB6)) & (0x85 ^ 0x99 ^ (0x2E ^ 0x48) ^ -" ".length()));
        FoundryGiantsTask.constants[1] = (~0x1 & 0xAEE9);
    }

    private static int[] constants;
}
