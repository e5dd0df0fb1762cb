/*
 * Swing action that sends a fixed command string to AngleControlPanel2.adjustAngle when it fires.
 * The string is produced once, during class initialization, by XOR-decoding a character literal
 * with a 7-position cycling key.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TreeCommandAction2 extends AbstractAction {
   final AngleControlPanel2 target;
   /**
    * Written only by the static initializer and then read by every actionPerformed call on any
    * instance.
    */
   private static final String command;

   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      // index advances by one after each character is decoded.
      int index = 0;
      // a string of one character is decoded before the length check
      boolean decodeNext = length > 0 && length <= 1;
      // Each index is decoded exactly once. A zero-length array exits with no work. A length-2
      // array needs three passes: one length check, then one pass for each index.
      while(true) {
         if(decodeNext) {
            int key;
            // The key depends only on index modulo 7, so the pattern restarts at index 7.
            switch(index % 7) {
            case 0:
               key = 93;
               break;
            case 1:
               key = 31;
               break;
            case 2:
               key = 51;
               break;
            case 3:
               key = 122;
               break;
            case 4:
               key = 123;
               break;
            case 5:
               key = 59;
               break;
            default:
               key = 27;
            }
            // XOR is self-inverse, so decoding any index twice would cancel the change.
            chars[index] = (char)(chars[index] ^ (59 ^ key));
            ++index;
         }
         if(length <= index) {
            // Interning shares one String instance for this content across the JVM.
            command = new String(chars).intern();
            break;
         }
         decodeNext = true;
      }
   }

   TreeCommandAction2(AngleControlPanel2 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.target.adjustAngle(command);
   }
}
