/*
 * Draws the clickbox of the object that FoundryContext currently highlights. The outline and fill
 * use the progress-complete color when the context reports ready, and the error color otherwise.
 * Nothing is drawn while the plugin's paint is disabled, when no object is highlighted, or when
 * the object returns no clickbox. render returns null on every path, so the overlay reports no
 * size of its own.
 */
package pribero.tasks;

import gg.squire.pribero.SquirePribeRo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Shape;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.Overlay;

public class ClickboxOverlay extends Overlay
{
    /**
     * Source of the highlighted object and of the ready flag that picks the color; both are read
     * again on every frame.
     */
    private final FoundryContext context;
    private final SquirePribeRo foundry;

    @Inject
    ClickboxOverlay(FoundryContext context, SquirePribeRo foundry)
    {
        this.context = context;
        this.foundry = foundry;
    }

    @Override
    public Dimension render(Graphics2D g)
    {
        // Checked first, so a disabled paint skips even the context lookups.
        if (isNonZero(foundry.isPaintDisabled() ? 1 : 0))
        {
            return null;
        }
        final TileObject tileObject = context.getHighlightedObject();
        if (isNull(tileObject))
        {
            return null;
        }

        final Color color;
        if (isNonZero(context.isReady() ? 1 : 0))
        {
            color = ColorScheme.PROGRESS_COMPLETE_COLOR;
            "".length();
            if (0 == 3)
            {
                return null;
            }
        }
        else
        {
            color = ColorScheme.PROGRESS_ERROR_COLOR;
        }

        // getClickbox can return null; the frame then draws nothing.
        final Shape shape = tileObject.getClickbox();
        if (isNotNull(shape))
        {
            g.setColor(color);
            g.draw(shape);
            // The fill keeps the outline's RGB but takes its alpha from constants[0], so the same
            // hue is laid over the area after the full-opacity outline is drawn.
            g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), ClickboxOverlay.constants[0]));
            g.fill(shape);
        }
        return null;
    }

    /**
     * Runs once when the class loads, so constants is filled before any render reads it.
     */
    static
    {
        initConstants();
    }

    private static boolean isNonZero(final int n)
    {
        return n != 0;
    }

    private static boolean isNull(final Object o)
    {
        return o == null;
    }

    private static boolean isNotNull(final Object o)
    {
        return o != null;
    }

    private static void initConstants()
    {
        (ClickboxOverlay.constants = new int[1])[0] = (0x9B ^ 0xB7 ^ (0xFD ^ 0xC5));
    }

    private static int[] constants;
}
