/*
 * Drives single tasks through the shared world: picking up a poured sword, opening the bank for a
 * missing bar, handing in a finished sword, resetting a sword at the reset NPC, and spotting the
 * forge widget. Most tests post ticks to the whole plug-in and read back what objects, NPCs and
 * dialogs recorded. The bank test builds its task directly and calls run to check each condition
 * in turn.
 */
package pribero.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.squire.pribero.SquireGiantsConfig;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

import org.junit.jupiter.api.Test;

class SwordRoundTripTest extends FoundryWorld
{
    @Test
    void picksUpTheNearestSwordOnlyWithEmptyHandsStandingStill()
    {
        // The far mould stands at x 14 and the near one at x 12, both placed before any tick.
        final TileObject far = place(0, "Mould", 14, "Pick-up", null);
        final TileObject near = place(0, "Mould", 12, "Pick-up", null);
        holdSword();
        tick();
        // The hands are now empty but the player is moving, so there is still no pick-up.
        Equipment.getItems().clear();
        player.setMoving(true);
        tick();
        assertTrue(near.getInteractions().isEmpty(), "sword held, then moving");
        player.setMoving(false);
        tick();
        // The single recorded interaction is on the nearer mould only.
        assertEquals(Arrays.asList(""), near.getInteractions());
        assertTrue(far.getInteractions().isEmpty());
    }

    @Test
    void opensTheBankWhenAConfiguredBarIsMissing()
    {
        // Built by hand with the plug-in and config, so run can be called without other tasks
        // competing on a tick.
        final OpenBankTask task = new OpenBankTask(host.getInstance(FoundryContext.class), plugin,
                host.getInstance(ConfigManager.class).getConfig(SquireGiantsConfig.class));
        Inventory.getItems().addAll(List.of(ActionBars.MITHRIL.getItemId(), ActionBars.ADAMANTITE.getItemId()));
        assertFalse(task.run(), "commission not active");
        varbits.put(PlayerState.COMMISSION_VARBIT, 1);
        assertFalse(task.run(), "both bars carried");
        // Swaps the secondary bar for runite, which the inventory lacks.
        configure("secondaryBar", ActionBars.RUNITE);
        // A non-idle animation makes PlayerState.isReady false.
        player.setAnimation(832);
        assertFalse(task.run(), "busy");
        player.setAnimation(-1);
        assertTrue(task.run(), "runite bars missing");
        assertTrue(Bank.isOpen());
        // A second run returns false because the bank is now open.
        assertFalse(task.run(), "already open");
    }

    @Test
    void handsInWithTheSwordOnceNoStationIsLeft()
    {
        holdSword();
        // The first tick still has a stage left: polish, at 50 percent.
        foundry(0, 500, ForgeStation.POLISH);
        tick();
        // Progress 1000 leaves no station, the state in which the sword is handed in.
        foundry(1000, 500, ForgeStation.POLISH);
        // While the player is animating, nothing is answered.
        player.setAnimation(9454);
        tick();
        assertEquals(List.of(), Dialog.getAnswers());
        player.setAnimation(-1);
        // Once the player is idle, the whole dialog is answered in one tick, in this order.
        tick();
        assertEquals(List.of("NPC_CONTINUE", "PLAIN_CONTINUE", "CHAT_OPTION_ONE", "PLAYER_CONTINUE", "NPC_CONTINUE"),
                Dialog.getAnswers());
    }

    @Test
    void resetsASpoiltSwordAtKovac()
    {
        final NPC kovac = new NPC(FoundryContext.RESET_NPC, new WorldPoint(11, 11, 0));
        NPCs.getAll().add(kovac);
        final EventBus eventBus = host.getInstance(EventBus.class);
        // A public chat message passes the reset task without printing an error, where the game
        // message in PluginStartTest does print one.
        assertEquals("", errorsOf(() -> eventBus.post(new ChatMessage(ChatMessageType.PUBLICCHAT, "chat"))));

        holdSword();
        // Set directly, leaving the reset task to act on it.
        plugin.setResetNeeded(true);
        player.setMoving(true);
        tick();
        assertTrue(kovac.getInteractions().isEmpty(), "still moving");
        Dialog.getAnswers().clear();
        player.setMoving(false);
        tick();
        // Once standing still, the player talks to the NPC exactly once.
        assertEquals(1, kovac.getInteractions().size());
        Dialog.open("Kovac", true);
        tick();
        // With the NPC's dialog open, the task answers SPACE.
        assertEquals(List.of("SPACE"), Dialog.getAnswers());
        Equipment.getItems().clear();
        tick();
        // Once the sword is gone, the flag is cleared and the NPC is not talked to again.
        assertFalse(plugin.isResetNeeded());
        assertEquals(1, kovac.getInteractions().size());
    }

    @Test
    void forgeWidgetIsVisibleOnlyWhenShown()
    {
        final ForgeWidgetFinder finder = host.getInstance(ForgeWidgetFinder.class);
        assertFalse(finder.isWidgetVisible());
        // Child 2 of FORGE_BUTTON_GROUP is present but hidden, which still reads as not visible.
        Widgets.put(ForgeWidgetFinder.FORGE_BUTTON_GROUP, 2, new Widget(false, "", 0, 0));
        assertFalse(finder.isWidgetVisible());
        Widgets.put(ForgeWidgetFinder.FORGE_BUTTON_GROUP, 2, new Widget(true, "", 0, 0));
        assertTrue(finder.isWidgetVisible());
    }
}
