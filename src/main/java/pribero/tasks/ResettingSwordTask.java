package pribero.tasks;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.client.util.Log;
import gg.squire.pribero.SquirePribeRo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Resetting Sword",
        priority = 2147483397,
        register = true,
        blocking = true
)
public class ResettingSwordTask extends Task {
    private final SquirePribeRo foundry;
    private final FoundryContext context;
    private static String[] strings;
    private static int[] constants;

    @Inject
    public ResettingSwordTask(final SquirePribeRo foundry, final FoundryContext context) {
        this.foundry = foundry;
        this.context = context;
    }

    private static boolean notSame(final Object o, final Object o2) {
        return o != o2;
    }

    @Subscribe
    public void onChatMessage(final ChatMessage chatMessage) {
        if (notSame(chatMessage.getType(), ChatMessageType.GAMEMESSAGE)) {
            return;
        }
        if (isNonZero(chatMessage.getMessage().contains(ResettingSwordTask.strings[ResettingSwordTask.constants[4]]) ? 1 : 0)) {
            Log.info(ResettingSwordTask.strings[ResettingSwordTask.constants[5]]);
            this.foundry.setResetNeeded(ResettingSwordTask.constants[1] != 0);
        }
    }

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        (strings = new String[ResettingSwordTask.constants[6]])[ResettingSwordTask.constants[0]] = decodeXor("", "");
        ResettingSwordTask.strings[ResettingSwordTask.constants[1]] = decrypt("", "");
        ResettingSwordTask.strings[ResettingSwordTask.constants[3]] = decryptDes("", "");
        ResettingSwordTask.strings[ResettingSwordTask.constants[4]] = decrypt("", "");
        ResettingSwordTask.strings[ResettingSwordTask.constants[5]] = decrypt("", "");
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    public boolean run() {
        if (isZero(this.foundry.isResetNeeded() ? 1 : 0)) {
            return ResettingSwordTask.constants[0] != 0;
        }
        if (isZero(Equipment.contains(ResettingSwordTask.constants[2]) ? 1 : 0)) {
            Log.info(ResettingSwordTask.strings[ResettingSwordTask.constants[0]]);
            this.foundry.setResetNeeded(ResettingSwordTask.constants[0] != 0);
            return ResettingSwordTask.constants[1] != 0;
        }
        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return ResettingSwordTask.constants[0] != 0;
        }
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            Dialog.continueSpace();
            return ResettingSwordTask.constants[1] != 0;
        }
        Log.info(ResettingSwordTask.strings[ResettingSwordTask.constants[1]]);
        final NPC resetNpc = this.context.getResetNpc();
        if (isNull(resetNpc)) {
            return ResettingSwordTask.constants[0] != 0;
        }
        resetNpc.interact(ResettingSwordTask.strings[ResettingSwordTask.constants[3]]);
        return ResettingSwordTask.constants[1] != 0;
    }

    // Base64-decodes s, then XORs it with the characters of s2
    private static String decodeXor(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int keyIndex = ResettingSwordTask.constants[0];
        final char[] charArray2 = s.toCharArray();
        for (int length = charArray2.length, i = ResettingSwordTask.constants[0]; isLess(i, length); ++i) {
            sb.append((char)(charArray2[i] ^ charArray[keyIndex % charArray.length]));
            ++keyIndex;
        }
        return String.valueOf(sb);
    }

    // Decrypts a Base64 DES string whose key is the first bytes of the digest of keyString
    private static String decryptDes(final String input, final String keyString) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), ResettingSwordTask.constants[7]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ResettingSwordTask.constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts a Base64 string whose key is the digest of keyString
    private static String decrypt(final String input, final String keyString) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(ResettingSwordTask.constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        (constants = new int[0x4F ^ 0x47])[0] = (0x11 ^ 0xE ^ (0xBA ^ 0x8D)) & (38 + 141 + 2 + 12 ^ 63 + 65 - 48 + 95 ^ -" ".length());
        ResettingSwordTask.constants[1] = " ".length();
        ResettingSwordTask.constants[2] = ~0x1204 & 0x7B86;
        ResettingSwordTask.constants[3] = "  ".length();
        ResettingSwordTask.constants[4] = "   ".length();
        ResettingSwordTask.constants[5] = 0x5B ^ 0x5F;
        ResettingSwordTask.constants[6] = 0xA2 ^ 0xA7;
        ResettingSwordTask.constants[7] = 0x2D ^ 0x25;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
}
