import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that passes one string to BuildFlags.performSeek on every firing. The static
 * initializer builds that string once, at class load, so every firing reuses the same interned
 * value.
 */
class RunDecodedAltAction extends AbstractAction {
   final /* synthetic */ BuildFlags target;
   private static final String seekArgument;

   RunDecodedAltAction(final BuildFlags target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.performSeek(seekArgument);
   }

   // XOR-decodes the embedded string with a fixed key and a seven-step mask
   static {
      final char[] chars = "".toCharArray();
      final int length = chars.length;
      int index = 0;
      // decode starts true only for a one-character input, which handles index 0 at once.
      // Otherwise the first pass checks the bound and then sets decode. The two branches then
      // alternate, so each character is XORed exactly once.
      boolean decode = length > 0 && length <= 1;
      while (true) {
         if (decode) {
            final int mask;
            // The mask repeats every seven characters: for index 9, 9 % 7 = 2 selects the third
            // case. Index 6 falls to default.
            switch (index % 7) {
               case 0:
                  mask = 105;
                  break;
               case 1:
                  mask = 122;
                  break;
               case 2:
                  mask = 72;
                  break;
               case 3:
                  mask = 29;
                  break;
               case 4:
                  mask = 6;
                  break;
               case 5:
                  mask = 119;
                  break;
               default:
                  mask = 75;
                  break;
            }
            // Running the same XOR again would restore the input, since XOR undoes itself.
            chars[index] ^= (char)(103 ^ mask);
            ++index;
            decode = false;
            continue;
         }
         if (length <= index) {
            break;
         }
         decode = true;
      }
      seekArgument = new String(chars).intern();
   }
}
