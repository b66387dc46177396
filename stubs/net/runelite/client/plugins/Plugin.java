// Stand-in for the game client: the base of a plug-in, which is also the Guice module it is built with.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
    @Override
    public void configure(Binder binder)
    {
    }

    protected void startUp() throws Exception
    {
    }

    protected void shutDown() throws Exception
    {
    }
}
