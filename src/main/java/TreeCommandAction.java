/*
 * Swing action that passes one fixed command string to AngleControlPanel2.adjustAngle when it
 * fires. The string is decoded once, during class initialization, by XORing each character of a
 * literal with a key that repeats every 7 positions.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TreeCommandAction extends AbstractAction {
   final AngleControlPanel2 target;
   /**
    * Filled in once by the static block and shared by all instances.
    */
   private static final String command;

   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      // index is the next position to decode and also picks its key.
      int index = 0;
      // a string of one character is decoded before the length check
      boolean decodeNext = length > 0 && length <= 1;
      // Each character is decoded once. For length 0 the first check exits with nothing decoded.
      // For length 4, one length-only pass is followed by passes that decode indexes 0 to 3.
      while(true) {
         if(decodeNext) {
            int key;
            // Positions 0 and 7 use the same key because the switch uses index modulo 7.
            switch(index % 7) {
            case 0:
               key = 127;
               break;
            case 1:
               key = 30;
               break;
            case 2:
               key = 97;
               break;
            case 3:
               key = 2;
               break;
            case 4:
               key = 40;
               break;
            case 5:
               key = 103;
               break;
            default:
               key = 70;
            }
            // A second XOR with the same value would undo the first, so each index must be visited
            // once.
            chars[index] = (char)(chars[index] ^ (118 ^ key));
            ++index;
         }
         if(length <= index) {
            // intern returns the pooled canonical instance of the decoded text.
            command = new String(chars).intern();
            break;
         }
         decodeNext = true;
      }
   }

   TreeCommandAction(AngleControlPanel2 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.target.adjustAngle(command);
   }
}
