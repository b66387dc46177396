// Stand-in for the game client's task framework: a unit of work the plug-in runs each tick.
package gg.squire.client.plugins.fw;

public abstract class Task
{
    public abstract boolean run();

    protected void sleep(int millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }
}
