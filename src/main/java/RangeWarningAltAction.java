/*
 * Swing action that hands one string to BuildFlags.triggerRangeWarning on every firing. The static
 * initializer builds that string once, at class load, so each firing reuses the same interned
 * value.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RangeWarningAltAction extends AbstractAction {
   final /* synthetic */ BuildFlags target;
   private static final String warningMessage;

   RangeWarningAltAction(final BuildFlags target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.triggerRangeWarning(RangeWarningAltAction.warningMessage);
   }

   // XOR-decodes the embedded string with a fixed key and a seven-step mask
   static {
      final char[] chars = "".toCharArray();
      final int length = chars.length;
      int index = 0;
      // decode starts true only for a one-character input, which handles index 0 at once.
      // Otherwise the first pass checks the bound and then sets decode. The two branches then
      // alternate, so each character is XORed exactly once before index reaches length.
      boolean decode = length > 0 && length <= 1;
      while (true) {
         if (decode) {
            final int mask;
            // The mask repeats every seven characters: for index 9, 9 % 7 = 2 selects the third
            // case. Index 6 falls to default.
            switch (index % 7) {
               case 0:
                  mask = 123;
                  break;
               case 1:
                  mask = 68;
                  break;
               case 2:
                  mask = 71;
                  break;
               case 3:
                  mask = 87;
                  break;
               case 4:
                  mask = 33;
                  break;
               case 5:
                  mask = 113;
                  break;
               default:
                  mask = 15;
                  break;
            }
            // Running the same XOR again would restore the input, since XOR undoes itself.
            chars[index] ^= (char)(95 ^ mask);
            ++index;
            decode = false;
            continue;
         }
         if (length <= index) {
            break;
         }
         decode = true;
      }
      warningMessage = new String(chars).intern();
   }
}
