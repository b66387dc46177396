package pribero.tasks;

import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Grinding sword", priority = 100, blocking = true)
public class GrindingTask extends ToolTask
{
    private static final int GRINDING_ANIMATION = 9454;

    @Inject
    public GrindingTask(FoundryContext context)
    {
        super(context, ForgeStation.GRINDSTONE);
    }

    @Override
    protected boolean executeStep()
    {
        final TileObject grindstone = this.context.getGrindstone();
        if (grindstone == null)
        {
            Log.info(stringConstants["".length()]);
            return "".length() != 0;
        }

        grindstone.interact(stringConstants[" ".length()]);
        return " ".length() != 0;
    }

    @Override
    protected boolean executeFallback()
    {
        if (!(Players.getLocal().getAnimation() == GRINDING_ANIMATION))
        {
            return this.executeStep();
        }
        return " ".length() != 0;
    }

    private static String[] stringConstants;

    static
    {
        initStrings();
    }

    private static void initStrings()
    {
        stringConstants = new String[" ".length() + "".length() + " ".length()];
        stringConstants["".length()] = decryptDes("", "");
        stringConstants[" ".length()] = xorDecode("", "");
    }

    private static String decryptDes(String source, String key)
    {
        try
        {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher des = Cipher.getInstance("DES");
            des.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(des.doFinal(Base64.getDecoder().decode(source.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String source, String key)
    {
        final String data = new String(Base64.getDecoder().decode(source.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keys = key.toCharArray();
        int j = "".length();
        char[] charArray;
        "".length();
        int length = (charArray = data.toCharArray()).length;
        int c = "".length();
        while (c < length)
        {
            final char b = charArray[c];
            sb.append((char)(b ^ keys[j % keys.length]));
            j++;
            c++;
            "".length();
            if ((0xe6 ^ 0x82 ^ (0x4e ^ 0x79)) < 0)
            {
                return null;
            }
        }
        return String.valueOf(sb);
    }
}
