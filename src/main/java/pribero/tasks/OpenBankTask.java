package pribero.tasks;

import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.pribero.SquireGiantsConfig;
import gg.squire.pribero.SquirePribeRo;

import javax.inject.Inject;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
   name = "Opening bank",
   priority = 50
)
public class OpenBankTask extends FoundryGiantsTask {
   private static int[] flags;

   @Inject
   public OpenBankTask(FoundryContext ctx, SquirePribeRo plugin, SquireGiantsConfig config) {
      super(ctx, plugin, config);
   }

   @Override
   public boolean executeTask() {
      if (isZero(PlayerState.isActive() ? 1 : 0)) {
         return flags[0] != 0;
      } else if (isZero(PlayerState.isReady() ? 1 : 0)) {
         return flags[0] != 0;
      } else {
         int[] is = new int[flags[1]];
         is[flags[0]] = ActionBars.primaryBar().getItemId();
         if (isNonZero2(Inventory.contains(is) ? 1 : 0)) {
            int[] is1 = new int[flags[1]];
            is1[flags[0]] = ActionBars.secondaryBar().getItemId();
            if (isNonZero2(Inventory.contains(is1) ? 1 : 0)) {
               return flags[0] != 0;
            }
         }

         if (isZero(Bank.isOpen() ? 1 : 0)) {
            Bank.open();
            "".length();
            return flags[1] != 0;
         } else {
            return flags[0] != 0;
         }
      }
   }

   private static boolean isNonZero2(int n) {
      return n != 0;
   }

   private static boolean isZero(int n) {
      return n == 0;
   }

   private static void initFlags() {
      flags = new int[2];
      flags[0] = (145 + 137 - 266 + 234 ^ 70 + 190 - 217 + 151) & (0x10 ^ 0x73 ^ (0x1b ^ 0x40) ^ -" ".length());
      flags[1] = " ".length();
   }

   static {
      initFlags();
   }
}
