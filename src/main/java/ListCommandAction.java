/*
 * Swing action that sends one fixed command string to EffectSettingsPanel.stepValue when it fires.
 * The string is decoded once, during class initialization, from a character literal with a
 * repeating XOR key.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ListCommandAction extends AbstractAction {
   final EffectSettingsPanel target;
   /**
    * Assigned once by the static block below and shared by all instances.
    */
   private static final String command;

   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      // index is both the position being decoded and the input to the key choice.
      int index = 0;
      // a string of one character is decoded before the length check
      boolean decodeNext = length > 0 && length <= 1;
      // Every character is decoded once before the loop ends. For example, with length 3 the first
      // pass only tests the length, then indexes 0, 1 and 2 are decoded and index reaches 3.
      while(true) {
         if(decodeNext) {
            int key;
            // Key selection cycles with period 7 over the character index.
            switch(index % 7) {
            case 0:
               key = 27;
               break;
            case 1:
               key = 24;
               break;
            case 2:
               key = 10;
               break;
            case 3:
               key = 17;
               break;
            case 4:
               key = 11;
               break;
            case 5:
               key = 98;
               break;
            default:
               key = 73;
            }
            // Each char is XORed with the fixed constant combined with the key; applying it twice
            // would cancel out.
            chars[index] = (char)(chars[index] ^ (51 ^ key));
            ++index;
         }
         if(length <= index) {
            // Interning makes command the canonical pooled String for its content.
            command = new String(chars).intern();
            break;
         }
         decodeNext = true;
      }
   }

   ListCommandAction(EffectSettingsPanel target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.target.stepValue(command);
   }
}
