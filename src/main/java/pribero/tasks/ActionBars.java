/*
 * Maps each bar to its item id. primaryBar and secondaryBar read the configured bars from a
 * statically injected config, which SquirePribeRo.configure requests.
 */
package pribero.tasks;

import gg.squire.pribero.SquireGiantsConfig;

import javax.inject.Inject;

/**
 * The metal bars a sword is made of; the plug-in injects the config that picks two of them.
 */
public enum ActionBars
{
    BRONZE(2349),
    IRON(2351),
    STEEL(2353),
    MITHRIL(2359),
    ADAMANTITE(2361),
    RUNITE(2363);

    @Inject
    private static SquireGiantsConfig config;

    private final int itemId;

    ActionBars(int itemId)
    {
        this.itemId = itemId;
    }

    public int getItemId()
    {
        return itemId;
    }

    public static ActionBars primaryBar()
    {
        return config.primaryBar();
    }

    public static ActionBars secondaryBar()
    {
        return config.secondaryBar();
    }
}
