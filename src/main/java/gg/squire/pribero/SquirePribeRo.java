/*
 * On start the plug-in builds every task through the injector, sorts them by their TaskDesc
 * priority, subscribes those that ask for events and adds the overlay; shutDown undoes each step.
 * Each GameTick walks the sorted list and stops at the first blocking task that reports it ran.
 * ActionBars and PlayerState get their config and client by static injection, so their static
 * methods work only once this module has been configured. The resetNeeded flag is held here and
 * read and written through its accessors.
 */
package gg.squire.pribero;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Provides;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import pribero.tasks.ActionBars;
import pribero.tasks.ClickboxOverlay;
import pribero.tasks.GrindingTask;
import pribero.tasks.HammerSwordTask;
import pribero.tasks.HandInSwordTask;
import pribero.tasks.OpenBankTask;
import pribero.tasks.PickUpSwordTask;
import pribero.tasks.PlayerState;
import pribero.tasks.PolishSwordTask;
import pribero.tasks.ResettingSwordTask;
import pribero.tasks.TemperatureTask;

/**
 * The plug-in: runs the foundry tasks, highest priority first, on each game tick and draws the overlay.
 * The client builds it and injects its fields, so the overlay, which needs the plug-in, can be injected too.
 */
@PluginDescriptor(name = "Squire PribeRo")
@Singleton
public class SquirePribeRo extends Plugin
{
    /**
     * Only the order tasks are built in. The run order comes from the sort in startUp, which is
     * stable, so tasks of equal priority keep this order.
     */
    private static final List<Class<? extends Task>> TASK_TYPES = List.of(ResettingSwordTask.class,
            TemperatureTask.class, PickUpSwordTask.class, HammerSwordTask.class, GrindingTask.class,
            OpenBankTask.class, PolishSwordTask.class, HandInSwordTask.class);

    @Inject
    private Injector injector;
    @Inject
    private EventBus eventBus;
    @Inject
    private OverlayManager overlayManager;
    @Inject
    private ClickboxOverlay overlay;
    @Inject
    private SquireGiantsConfig config;

    private final List<Task> tasks = new ArrayList<>();
    private boolean resetNeeded;

    @Provides
    SquireGiantsConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquireGiantsConfig.class);
    }

    @Override
    public void configure(Binder binder)
    {
        // Fills the static config field of ActionBars and the static client of PlayerState;
        // without this, primaryBar, secondaryBar and PlayerState.isActive would dereference null.
        binder.requestStaticInjection(ActionBars.class, PlayerState.class);
    }

    @Override
    protected void startUp()
    {
        for (Class<? extends Task> type : TASK_TYPES)
        {
            // Built through the injector so each task gets its own injected dependencies.
            tasks.add(injector.getInstance(type));
        }
        // Highest priority first. Every task class must carry TaskDesc, because describe returns
        // null for a class without it.
        tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
        for (Task task : tasks)
        {
            // Only tasks marked for registration receive bus events; PluginStartTest shows
            // ResettingSwordTask hearing game messages this way.
            if (describe(task).register())
            {
                eventBus.register(task);
            }
        }
        overlayManager.add(overlay);
    }

    @Override
    protected void shutDown()
    {
        overlayManager.remove(overlay);
        // Unregisters every task, including those never registered, then empties the list so a
        // later startUp builds a fresh one.
        tasks.forEach(eventBus::unregister);
        tasks.clear();
    }

    @Subscribe
    public void onGameTick(GameTick tick)
    {
        // While paused, no task runs at all.
        if (isPaused())
        {
            return;
        }
        for (Task task : tasks)
        {
            // A task that returns false, or one that ran but is not blocking, lets the next task
            // run on the same tick. In PluginStartTest, temperature control running first keeps
            // the pick-up task waiting.
            if (task.run() && describe(task).blocking())
            {
                return;
            }
        }
    }

    public boolean isPaused()
    {
        return config.pause();
    }

    public boolean isPaintDisabled()
    {
        return config.disablePaint();
    }

    public boolean isResetNeeded()
    {
        return resetNeeded;
    }

    public void setResetNeeded(boolean resetNeeded)
    {
        this.resetNeeded = resetNeeded;
    }

    private static TaskDesc describe(Task task)
    {
        // Read from the task's runtime class, so the annotation must sit on the concrete task
        // class.
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
