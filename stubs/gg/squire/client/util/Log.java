// Stand-in for the game client's log.
package gg.squire.client.util;

public final class Log
{
    private Log()
    {
    }

    public static void info(String message)
    {
        System.out.println("[info] " + message);
    }
}
