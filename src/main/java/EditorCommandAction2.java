/*
 * Swing action that passes one fixed command string to Editor.stepSecond each time it fires. The
 * string is built once, during class initialization, by XOR-decoding a character literal.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditorCommandAction2 extends AbstractAction {
   final Editor target;
   /**
    * Written once by the static initializer and shared by every instance of this action.
    */
   private static final String command;

   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      // index walks the characters in order and also selects the key for each one.
      int index = 0;
      // a string of one character is decoded before the length check
      boolean decodeNext = length > 0 && length <= 1;
      // Each character is decoded exactly once. With length 0 the loop exits at once. With length
      // 2, the first pass only checks the length, then indexes 0 and 1 are decoded and the loop
      // exits.
      while(true) {
         if(decodeNext) {
            int key;
            // The key repeats every 7 characters, so index 0 and index 7 get the same key.
            switch(index % 7) {
            case 0:
               key = 37;
               break;
            case 1:
               key = 124;
               break;
            case 2:
               key = 122;
               break;
            case 3:
               key = 99;
               break;
            case 4:
               key = 58;
               break;
            case 5:
               key = 19;
               break;
            default:
               key = 16;
            }
            // XOR undoes itself, so decoding an index twice would restore its old value; the loop
            // must visit each index once.
            chars[index] = (char)(chars[index] ^ (99 ^ key));
            ++index;
         }
         if(length <= index) {
            // intern yields the pooled instance, so command is the same object as any equal
            // interned string.
            command = new String(chars).intern();
            break;
         }
         decodeNext = true;
      }
   }

   EditorCommandAction2(Editor target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.target.stepSecond(command);
   }
}
