/*
 * Task for the hammer station, registered with the framework as blocking with priority 100.
 * ToolTask.run decides whether the task acts at all. When a fresh interaction is wanted,
 * executeStep interacts with the station object using strings[1]. Otherwise executeFallback waits
 * while the player's animation equals ANIMATION_ID and repeats the step once it differs. The
 * static block builds constants, then the strings used for the action text and the log message.
 */
package pribero.tasks;

import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(
        name = "Hammering sword",
        priority = 100,
        blocking = true
)
public class HammerSwordTask extends ToolTask
{
    private final static int ANIMATION_ID;

    @Inject
    public HammerSwordTask(FoundryContext context)
    {
        // Binds the task to ForgeStation.HAMMER, so ToolTask.run skips it unless that is the
        // current station.
        super(context, ForgeStation.HAMMER);
    }

    @Override
    protected boolean executeFallback()
    {
        // While this animation plays, the task returns true (constants[1] is 1) without sending a
        // click.
        if (isEqual(Players.getLocal().getAnimation(), HammerSwordTask.ANIMATION_ID))
        {
            return HammerSwordTask.constants[1] != 0;
        }

        return executeStep();
    }

    @Override
    protected boolean executeStep()
    {
        final TileObject tripHammer = context.getStationObject();
        // A missing station object logs strings[constants[2]] and returns constants[2] as a
        // boolean without interacting.
        if (isNull(tripHammer))
        {
            Log.info(HammerSwordTask.strings[HammerSwordTask.constants[2]]);
            return HammerSwordTask.constants[2] != 0;
        }
        // The interaction is sent and true is returned at once, without waiting for any result.
        tripHammer.interact(HammerSwordTask.strings[HammerSwordTask.constants[1]]);
        return HammerSwordTask.constants[1] != 0;
    }

    private static boolean isLessThan(final int n, final int n2)
    {
        return n < n2;
    }

    /**
     * Fills a two-slot array: slot constants[2] from the XOR decoder and slot 1 from the cipher
     * decoder. It must run after initConstants, because the size and both indices come from
     * constants.
     */
    private static void initStrings()
    {
        (HammerSwordTask.strings = new String[HammerSwordTask.constants[3]])[HammerSwordTask.constants[2]] = decodeXorString("", "");
        HammerSwordTask.strings[HammerSwordTask.constants[1]] = decryptString("", "");
    }

    // Base64-decodes s, then XORs it with the repeating key s2
    private static String decodeXorString(String s, final String s2)
    {
        // The Base64 bytes are turned back into UTF-8 text before the XOR, so the key applies per
        // char, not per byte.
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = HammerSwordTask.constants[2];
        final char[] toCharArray = s.toCharArray();
        for (int n2 = toCharArray.length, i = HammerSwordTask.constants[2]; isLessThan(i, n2); ++i)
        {
            final char c = toCharArray[i];
            // The key index n wraps by modulo, so a key shorter than the text repeats from its
            // start.
            sb.append((char)(c ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            "".length();
            if ("   ".length() < 0)
            {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static String decryptString(String s, final String s2)
    {
        try
        {
            // A MessageDigest hash of s2 becomes the raw key. The Base64-decoded s is then
            // decrypted in mode constants[3], which is 2, matching Cipher.DECRYPT_MODE.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(HammerSwordTask.constants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            // Any failure prints the stack trace and leaves null in the slot instead of throwing
            // out of the static block.
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isEqual(final int n, final int n2)
    {
        return n == n2;
    }

    /**
     * Order matters: initStrings reads constants, and ANIMATION_ID is copied from constants[0]
     * after both have run.
     */
    static
    {
        initConstants();
        initStrings();
        ANIMATION_ID = HammerSwordTask.constants[0];
    }

    private static boolean isNull(final Object o)
    {
        return o == null;
    }

    private static void initConstants()
    {
        (HammerSwordTask.constants = new int[4])[0] = (~0x4300 & 0x67EF);
        HammerSwordTask.constants[1] = " ".length();
        HammerSwordTask.constants[2] = ((0xA6 ^ 0xB5 ^ (0xD ^ 0x2A)) & (0x33 ^ 0x1B ^ (0x10 ^ 0xC) ^ -" ".length()));
        HammerSwordTask.constants[3] = "  ".length();
    }

    private static String[] strings;

    private static int[] constants;
}
