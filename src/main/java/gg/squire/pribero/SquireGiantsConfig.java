/*
 * Settings the plug-in reads: two bars, defaulting to mithril and adamantite, and switches that
 * turn off the overlay's paint or pause every task.
 */
package gg.squire.pribero;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import pribero.tasks.ActionBars;

/**
 * FoundryWorld.configure writes its keys under this group name.
 */
@ConfigGroup("pribero")
public interface SquireGiantsConfig extends Config
{
    @ConfigItem(keyName = "primaryBar", name = "Primary bar")
    default ActionBars primaryBar()
    {
        return ActionBars.MITHRIL;
    }

    @ConfigItem(keyName = "secondaryBar", name = "Secondary bar")
    default ActionBars secondaryBar()
    {
        return ActionBars.ADAMANTITE;
    }

    @ConfigItem(keyName = "disablePaint", name = "Disable paint")
    default boolean disablePaint()
    {
        return false;
    }

    @ConfigItem(keyName = "pause", name = "Pause")
    default boolean pause()
    {
        return false;
    }
}
