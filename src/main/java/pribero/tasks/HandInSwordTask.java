/*
 * Hands in a finished sword, registered as blocking with priority 10. run acts only when the
 * context reports a sword held, no station is current, and the player is not animating. If the
 * dialog text contains strings[constants[0]], it passes a fixed set of dialog options to
 * Dialog.invokeDialog. Otherwise, unless the player already has an interaction target, it calls
 * context.interact with strings[1] and then sleeps. Strings are built in the static block after
 * the constants they index with.
 */
package pribero.tasks;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.DialogOption;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Handing in sword",
        priority = 10,
        blocking = true
)
public class HandInSwordTask extends Task
{
    private final FoundryContext context;

    @Inject
    public HandInSwordTask(FoundryContext context)
    {
        this.context = context;
    }

    @Override
    public boolean run()
    {
        // Each of these three guards returns constants[0] as a boolean and sends nothing. The
        // animation query is only reached once a sword is held away from every station.
        if (isZero(context.hasSword() ? 1 : 0))
        {
            return HandInSwordTask.constants[0] != 0;
        }
        if (isNotNull(context.getCurrentStation()))
        {
            return HandInSwordTask.constants[0] != 0;
        }
        if (isNonZero(Players.getLocal().isAnimating() ? 1 : 0))
        {
            return HandInSwordTask.constants[0] != 0;
        }
        // The dialog check comes before the interacting check, so an open matching dialog is
        // answered even while the player has a target.
        if (isNonZero(Dialog.getText().contains(HandInSwordTask.strings[HandInSwordTask.constants[0]]) ? 1 : 0))
        {
            // The array holds constants[1] slots. Each index below comes from constants, so those
            // values decide which option sits in which slot. NPC_CONTINUE is placed at two of
            // them.
            final DialogOption[] options = new DialogOption[HandInSwordTask.constants[1]];
            options[HandInSwordTask.constants[0]] = DialogOption.NPC_CONTINUE;
            options[HandInSwordTask.constants[2]] = DialogOption.PLAIN_CONTINUE;
            options[HandInSwordTask.constants[3]] = DialogOption.CHAT_OPTION_ONE;
            options[HandInSwordTask.constants[4]] = DialogOption.PLAYER_CONTINUE;
            options[HandInSwordTask.constants[5]] = DialogOption.NPC_CONTINUE;
            Dialog.invokeDialog(options);
            // True is reported as soon as the options are handed over; the outcome is not checked.
            return HandInSwordTask.constants[2] != 0;
        }
        // A player who already has an interaction target gets no new click this run.
        if (isNotNull(Players.getLocal().getInteracting()))
        {
            return HandInSwordTask.constants[0] != 0;
        }
        // The return value of context.interact is discarded, and the task then sleeps and reports
        // true regardless.
        context.interact(HandInSwordTask.strings[HandInSwordTask.constants[2]]);
        "".length();
        // Pauses for constants[3], which is 2, before returning.
        sleep(HandInSwordTask.constants[3]);
        return HandInSwordTask.constants[2] != 0;
    }

    private static boolean isNotNull(final Object o)
    {
        return o != null;
    }

    private static boolean isLessThan(final int n, final int n2)
    {
        return n < n2;
    }

    /**
     * Slot constants[0] comes from the XOR decoder and slot 1 from the DES decoder. The array size
     * constants[3] is 2, and initConstants must already have run.
     */
    private static void initStrings()
    {
        (HandInSwordTask.strings = new String[HandInSwordTask.constants[3]])[HandInSwordTask.constants[0]] = decodeXorString("", "");
        HandInSwordTask.strings[HandInSwordTask.constants[2]] = decryptDes("", "");
    }

    // Base64-decodes s, then XORs it with the repeating key s2
    private static String decodeXorString(String s, final String s2)
    {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = HandInSwordTask.constants[0];
        final char[] toCharArray = s.toCharArray();
        // Same repeating-key XOR as in HammerSwordTask: the key position n advances once per char
        // and wraps by modulo.
        for (int n2 = toCharArray.length, i = HandInSwordTask.constants[0]; isLessThan(i, n2); ++i)
        {
            final char c = toCharArray[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            "".length();
            if ((0 + 257 - 261 + 191 ^ 174 + 223 - 166 + 6) < -" ".length())
            {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static boolean isZero(final int n)
    {
        return n == 0;
    }

    private static boolean isNonZero(final int n)
    {
        return n != 0;
    }

    /**
     * initConstants must come first, because initStrings takes its array size, slot indices and
     * decoder start values from constants.
     */
    static
    {
        initConstants();
        initStrings();
    }

    private static String decryptDes(String s, final String s2)
    {
        try
        {
            // Arrays.copyOf sizes the digest to constants[6] bytes before it becomes the DES key,
            // cutting a longer digest and zero-padding a shorter one.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), HandInSwordTask.constants[6]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            // Mode constants[3] is 2, matching Cipher.DECRYPT_MODE. Any failure prints the stack
            // trace and returns null.
            instance.init(HandInSwordTask.constants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initConstants()
    {
        (HandInSwordTask.constants = new int[7])[0] = ((0x90 ^ 0xBE) & ~(0x21 ^ 0xF) & ~((0xAA ^ 0xB9) & ~(0x8D ^ 0x9E)));
        HandInSwordTask.constants[1] = (0x70 ^ 0x75);
        HandInSwordTask.constants[2] = " ".length();
        HandInSwordTask.constants[3] = "  ".length();
        HandInSwordTask.constants[4] = "   ".length();
        HandInSwordTask.constants[5] = (0xA9 ^ 0xAD);
        HandInSwordTask.constants[6] = (0xFB ^ 0x98 ^ (0x5E ^ 0x35));
    }

    private static String[] strings;

    private static int[] constants;
}
