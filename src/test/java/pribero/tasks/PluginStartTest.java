/*
 * Follows one started plug-in through two ticks to show priority order and blocking, and checks
 * that the reset task is subscribed to chat. It then stops the plug-in and checks that ticks and
 * chat no longer reach any task and that the overlay is gone.
 */
package pribero.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Bank;

import org.junit.jupiter.api.Test;

class PluginStartTest extends FoundryWorld
{
    private final EventBus eventBus = host.getInstance(EventBus.class);

    @Test
    void startedPluginRunsTasksByPriorityAndStopsCleanly() throws Exception
    {
        varbits.put(PlayerState.COMMISSION_VARBIT, 1);
        final TileObject lava = place(44631, "Lava pool", 15);
        final TileObject mould = place(0, "Mould", 11, "Pick-up", null);
        // Heat 300 reads as 30, below the hammer's range, so temperature control has work to do.
        foundry(0, 300, ForgeStation.HAMMER);
        final List<?> overlays = host.getInstance(OverlayManager.class).getOverlays();
        assertInstanceOf(ClickboxOverlay.class, overlays.get(0));

        tick();
        // The lava pool at x 15 is used ahead of the nearer mould at x 11.
        assertEquals(1, lava.getInteractions().size(), "temperature control comes first");
        assertTrue(mould.getInteractions().isEmpty());

        // 82 percent is inside the hammer's range, leaving temperature control nothing to do.
        varbits.put(FoundryContext.HEAT_VARBIT, 820);
        tick();
        assertEquals(1, mould.getInteractions().size(), "then the sword is picked up");
        assertFalse(Bank.isOpen(), "picking up is blocking, so the bank waits");

        // The error printed by the event bus names the subscriber method, which proves the task is
        // registered.
        final String chatErrors = errorsOf(() -> eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "message")));
        assertTrue(chatErrors.contains("ResettingSwordTask.onChatMessage"), "the reset task hears game messages");

        host.getInstance(PluginManager.class).stopPlugin(plugin);
        tick();
        // Still one interaction, because the stopped plug-in no longer hears ticks.
        assertEquals(1, mould.getInteractions().size());
        assertTrue(overlays.isEmpty());
        // No error output means no task is still subscribed to chat.
        assertEquals("", errorsOf(() -> eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "message"))));
    }
}
