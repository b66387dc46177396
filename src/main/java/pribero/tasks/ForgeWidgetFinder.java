/*
 * Reads foundry interface widgets through the unethicalite Widgets helper. isWidgetVisible checks
 * child 2 of group FORGE_BUTTON_GROUP. collectSwordWidgets walks a child array at a fixed stride
 * and keeps each entry whose text maps to an ItemKind and whose text color is not the greyed-out
 * color, keyed by that kind.
 */
package pribero.tasks;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.runelite.client.callback.ClientThread;
import net.unethicalite.api.widgets.Widgets;

public class ForgeWidgetFinder
{
    private final Client client;
    private final ClientThread clientThread;

    public static final int FORGE_BUTTON_GROUP = 718;
    public static final int SWORD_PANEL_CHILD = 6093;
    public static final int SWORD_ITEM_CHILD = 6095;
    public static final int PROGRESS_CHILD = 6098;
    public static final int INVENTORY_CHILD = 6108;
    public static final int DIALOG_CHILD = 901389;

    public static final int SWORD_PANEL_GROUP = 47054857;

    /**
     * Entries drawn in exactly this color are left out of the map; any other color counts as
     * available.
     */
    private static final int GREYED_OUT_TEXT_COLOR = 0x9F9F9F;

    @Inject
    public ForgeWidgetFinder(Client client, ClientThread clientThread)
    {
        this.client = client;
        this.clientThread = clientThread;
    }

    public boolean isWidgetVisible()
    {
        // The null check covers a missing widget, which then counts as not visible.
        Widget button = Widgets.get(FORGE_BUTTON_GROUP, 2);
        // True only when the widget exists and is visible; the int and mask form reduces to that
        // boolean.
        return ((isNotNull(button) && isNonZero(button.isVisible() ? 1 : 0)
                        ? " ".length()
                        : 0) & 1) != 0;
    }

    private Map<ItemKind, Widget> collectSwordWidgets(Widget[] widgets)
    {
        // LinkedHashMap keeps kinds in the order their entries appear. A kind found twice keeps
        // the later widget but the position of its first entry.
        Map<ItemKind, Widget> map = new LinkedHashMap<ItemKind, Widget>();
        // Entries sit every 17 children starting at index 2; greyed-out ones are skipped
        int index = "  ".length();
        while (isLessThan(index, widgets.length))
        {
            Widget item = widgets[index];
            // fromText yields null for text that names no kind, and such entries are skipped.
            ItemKind kind = ItemKind.fromText(item.getText());
            if (isNotNull(kind) && isNotEqual(item.getTextColor(), GREYED_OUT_TEXT_COLOR))
            {
                map.put(kind, item);
                "".length();
            }
            // Example: with 40 children the loop reads indices 2, 19 and 36 and stops at 53. Fewer
            // than 3 children gives an empty map.
            index += 17;
        }
        return map;
    }

    private static boolean isNotNull(final Object o)
    {
        return o != null;
    }

    private static boolean isNonZero(final int n)
    {
        return n != 0;
    }

    private static boolean isNotEqual(final int n, final int n2)
    {
        return n != n2;
    }

    private static boolean isLessThan(final int n, final int n2)
    {
        return n < n2;
    }
}
