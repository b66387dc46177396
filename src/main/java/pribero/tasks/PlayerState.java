/*
 * Static checks on the player: a commission is active while its varbit is non-zero, and the player
 * is ready when the local player is idle. The client arrives by static injection, which
 * SquirePribeRo.configure requests.
 */
package pribero.tasks;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.entities.Players;

/**
 * Static view of the player's state; the plug-in injects its client.
 */
public final class PlayerState
{
    public static final int COMMISSION_VARBIT = 13907;

    @Inject
    private static Client client;

    private PlayerState()
    {
    }

    public static boolean isActive()
    {
        return client.getVarbitValue(COMMISSION_VARBIT) != 0;
    }

    public static boolean isReady()
    {
        return Players.getLocal().isIdle();
    }
}
