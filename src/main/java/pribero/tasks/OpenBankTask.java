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
   private static int[] constants;

   @Inject
   public OpenBankTask(FoundryContext ctx, SquirePribeRo plugin, SquireGiantsConfig config) {
      super(ctx, plugin, config);
   }

   @Override
   public boolean executeTask() {
      if (isZero(PlayerState.isActive() ? 1 : 0)) {
         return constants[0] != 0;
      } else if (isZero(PlayerState.isReady() ? 1 : 0)) {
         return constants[0] != 0;
      } else {
         int[] primaryBarIds = new int[constants[1]];
         primaryBarIds[constants[0]] = ActionBars.primaryBar().getItemId();
         if (isNonZero(Inventory.contains(primaryBarIds) ? 1 : 0)) {
            int[] secondaryBarIds = new int[constants[1]];
            secondaryBarIds[constants[0]] = ActionBars.secondaryBar().getItemId();
            if (isNonZero(Inventory.contains(secondaryBarIds) ? 1 : 0)) {
               return constants[0] != 0;
            }
         }

         if (isZero(Bank.isOpen() ? 1 : 0)) {
            Bank.open();
            "".length();
            return constants[1] != 0;
         } else {
            return constants[0] != 0;
         }
      }
   }

   private static boolean isNonZero(int n) {
      return n != 0;
   }

   private static boolean isZero(int n) {
      return n == 0;
   }

   private static void initConstants() {
      constants = new int[2];
      constants[0] = (145 + 137 - 266 + 234 ^ 70 + 190 - 217 + 151) & (0x10 ^ 0x73 ^ (0x1b ^ 0x40) ^ -" ".length());
      constants[1] = " ".length();
   }

   static {
      initConstants();
   }
}
