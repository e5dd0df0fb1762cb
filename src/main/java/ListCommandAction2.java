/*
 * Swing action that sends a fixed command string to EffectSettingsPanel.stepValue when it fires.
 * The string is decoded once, during class initialization, from a character literal using a 7-step
 * repeating XOR key.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ListCommandAction2 extends AbstractAction {
   final EffectSettingsPanel target;
   /**
    * Set once by the static initializer, then read by every actionPerformed call on any instance.
    */
   private static final String command;

   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      // index advances by one per decoded character and drives the key choice.
      int index = 0;
      // a string of one character is decoded before the length check
      boolean decodeNext = length > 0 && length <= 1;
      // The loop decodes each character once. An empty array exits on the first length check. A
      // two-character array has a first pass that only tests the length, then two decoding passes.
      while(true) {
         if(decodeNext) {
            int key;
            // Characters 7 apart share a key because the choice uses index modulo 7.
            switch(index % 7) {
            case 0:
               key = 47;
               break;
            case 1:
               key = 69;
               break;
            case 2:
               key = 36;
               break;
            case 3:
               key = 77;
               break;
            case 4:
               key = 55;
               break;
            case 5:
               key = 85;
               break;
            default:
               key = 54;
            }
            // XOR is its own inverse, so each index must be decoded exactly once for a correct
            // result.
            chars[index] = (char)(chars[index] ^ (106 ^ key));
            ++index;
         }
         if(length <= index) {
            // intern returns the shared pooled String, so equal strings elsewhere can be the same
            // object.
            command = new String(chars).intern();
            break;
         }
         decodeNext = true;
      }
   }

   ListCommandAction2(EffectSettingsPanel target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.target.stepValue(command);
   }
}
