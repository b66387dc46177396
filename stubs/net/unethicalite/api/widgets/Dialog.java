// Stand-in for the scripting API: the open dialog, as the host set it; answers are recorded.
package net.unethicalite.api.widgets;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.DialogOption;

public final class Dialog
{
    private static final List<String> ANSWERS = new ArrayList<>();
    private static String text;
    private static boolean continuable;

    private Dialog()
    {
    }

    public static void open(String dialogText, boolean canContinue)
    {
        text = dialogText;
        continuable = canContinue;
    }

    public static String getText()
    {
        return text == null ? "" : text;
    }

    /**
     * Only echoes the flag given to open, whereas the real check reads the dialog widgets.
     */
    public static boolean canContinue()
    {
        return continuable;
    }

    public static void continueSpace()
    {
        answer("SPACE");
    }

    public static void invokeDialog(DialogOption... options)
    {
        for (DialogOption option : options)
        {
            answer(option.name());
        }
    }

    public static List<String> getAnswers()
    {
        return ANSWERS;
    }

    private static void answer(String answer)
    {
        ANSWERS.add(answer);
        System.out.println("Dialog: " + answer);
    }
}
