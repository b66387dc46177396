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
        name = "Polishing sword",
        priority = 43,
        blocking = true
)
public class PolishSwordTask extends ToolTask {
    private static final int POLISHING_ANIMATION = ~0x4110 & 0x65FE;
    private static String[] strings;

    @Override
    protected boolean executeStep() {
        final TileObject polishingWheel = ObjectFinder.getPolishingWheel();
        if (isNull(polishingWheel)) {
            Log.info(PolishSwordTask.strings["".length()]);
            return "".length() != 0;
        }
        polishingWheel.interact(PolishSwordTask.strings[" ".length()]);
        sleep(" ".length());
        return " ".length() != 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean intsEqual(final int n, final int n2) {
        return n == n2;
    }

    // Decrypts a Base64 Blowfish string whose key is the digest of keyString
    private static String decryptBlowfish(final String input, final String keyString) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init("  ".length(), keySpec);
            final byte[] decoded = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected boolean executeFallback() {
        if (intsEqual(Players.getLocal().getAnimation(), PolishSwordTask.POLISHING_ANIMATION)) {
            return " ".length() != 0;
        }
        return this.executeStep();
    }

    private static void initStrings() {
        strings = new String["  ".length()];
        PolishSwordTask.strings["".length()] = decryptBlowfish("", "bdimH");
        PolishSwordTask.strings[" ".length()] = decryptBlowfish("", "");
    }

    @Inject
    public PolishSwordTask(final FoundryContext foundryContext) {
        super(foundryContext, ForgeStation.POLISH);
    }

    static {
        initStrings();
    }
}
