package pribero.tasks;

import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.pribero.SquireGiantsConfig;
import gg.squire.pribero.SquirePribeRo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(
   name = "Picking up sword",
   priority = 300,
   blocking = true
)
public class PickUpSwordTask extends FoundryGiantsTask {
   private static String[] actions;
   private static int[] constants;

   @Inject
   public PickUpSwordTask(FoundryContext ctx, SquirePribeRo plugin, SquireGiantsConfig config) {
      super(ctx, plugin, config);
   }

   private static boolean isNull(Object o) {
      return o == null;
   }

   private static boolean isLessThan(int n, int n2) {
      return n < n2;
   }

   // Decrypts a Base64 Blowfish ciphertext with a key hashed from the given string
   private static String decryptBlowfish(String string, String string2) {
      try {
         SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(constants[2], secretKeySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   @Override
   public boolean executeTask() {
      TileObject tileObject = TileObjects.getNearest((object) -> {
         return object.hasAction(actions[constants[1]]);
      });
      if (isNull(tileObject)) {
         return constants[0] != 0;
      } else {
         tileObject.interact(actions[constants[0]]);
         return constants[1] != 0;
      }
   }

   // XORs a Base64-decoded string with the repeating key
   private static String decodeXor(String string, String string2) {
      string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder stringBuilder = new StringBuilder();
      char[] cArray = string2.toCharArray();
      int n = constants[0];
      char[] cArray2 = string.toCharArray();
      int n2 = cArray2.length;
      int n3 = constants[0];

      while (isLessThan(n3, n2)) {
         char c = cArray2[n3];
         stringBuilder.append((char)(c ^ cArray[n % cArray.length]));
         "".length();
         ++n;
         ++n3;
         "".length();
         if ("  ".length() < 0) {
            return null;
         }
      }

      return String.valueOf(stringBuilder);
   }

   private static void initConstants() {
      constants = new int[3];
      constants[0] = (0x35 ^ 0x19) & ~(0xB ^ 0x27);
      constants[1] = " ".length();
      constants[2] = "  ".length();
   }

   private static void initActions() {
      actions = new String[constants[2]];
      actions[constants[0]] = decodeXor("", "");
      actions[constants[1]] = decryptBlowfish("", "PBUTX");
   }

   static {
      initConstants();
      initActions();
   }
}
