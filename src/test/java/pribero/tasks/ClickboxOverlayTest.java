/*
 * Renders the overlay into a 40 by 40 image and reads one pixel on the station's outline to tell
 * which colour, if any, was drawn.
 */
package pribero.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

class ClickboxOverlayTest extends FoundryWorld
{
    @Test
    void outlinesTheStationGreenWhenReadyRedWhenNot()
    {
        station(ForgeStation.HAMMER);
        // Progress 0 makes the hammer current, and heat 820 reads as 82, inside 70 to 95, so the
        // outline is drawn in the complete colour.
        foundry(0, 820, ForgeStation.HAMMER);
        assertEquals(ColorScheme.PROGRESS_COMPLETE_COLOR.getRGB(), renderedEdge());
        // 50 percent is below the hammer's range, so the error colour is drawn.
        varbits.put(FoundryContext.HEAT_VARBIT, 500);
        assertEquals(ColorScheme.PROGRESS_ERROR_COLOR.getRGB(), renderedEdge());
    }

    @Test
    void drawsNothingWithPaintDisabledOrNoStation()
    {
        station(ForgeStation.HAMMER);
        foundry(1000, 820, ForgeStation.HAMMER);
        // With progress 1000 there is no station, so the pixel stays fully transparent, 0.
        assertEquals(0, renderedEdge());
        foundry(0, 820, ForgeStation.HAMMER);
        configure("disablePaint", true);
        assertEquals(0, renderedEdge());
    }

    private int renderedEdge()
    {
        final Overlay overlay = host.getInstance(OverlayManager.class).getOverlays().get(0);
        final BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        overlay.render(image.createGraphics());
        // The point (10, 15) lies on the left edge of the 20 by 20 clickbox that
        // FoundryWorld.place gives every object at (10, 10).
        return image.getRGB(10, 15);
    }
}
