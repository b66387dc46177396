// Stand-in for the game client: holds the overlays the client draws.
package net.runelite.client.ui.overlay;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class OverlayManager
{
    private final List<Overlay> overlays = new ArrayList<>();

    public void add(Overlay overlay)
    {
        overlays.add(overlay);
    }

    public void remove(Overlay overlay)
    {
        overlays.remove(overlay);
    }

    public List<Overlay> getOverlays()
    {
        return overlays;
    }
}
