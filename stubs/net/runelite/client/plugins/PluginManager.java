// Stand-in for the game client's plug-in loader: builds, starts and stops a plug-in as the client does.
package net.runelite.client.plugins;

import com.google.inject.Injector;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.client.eventbus.EventBus;

@Singleton
public class PluginManager
{
    private final Injector injector;
    private final EventBus eventBus;

    @Inject
    public PluginManager(Injector injector, EventBus eventBus)
    {
        this.injector = injector;
        this.eventBus = eventBus;
    }

    public <T extends Plugin> T startPlugin(Class<T> type) throws Exception
    {
        final T plugin = type.getDeclaredConstructor().newInstance();
        injector.createChildInjector(binder ->
        {
            binder.bind(type).toInstance(plugin);
            binder.install(plugin);
        });
        // Runs startUp on the caller's thread; the client runs it on the Swing event thread.
        plugin.startUp();
        eventBus.register(plugin);
        return plugin;
    }

    public void stopPlugin(Plugin plugin) throws Exception
    {
        eventBus.unregister(plugin);
        plugin.shutDown();
    }
}
