import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MainWindowOpenAction extends AbstractAction {
   final ToolbarPanel4 owner;

   MainWindowOpenAction(ToolbarPanel4 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      ToolbarPanel4.runSelectMode(this.owner, command);
   }

   private static final String command;


   static {
      char[] chars = "".toCharArray();
      int i = 0;
      // each character is XORed with the key and a mask that repeats every seven characters
      if (chars.length > 0) do {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 117;
            break;
         case 1:
            mask = 39;
            break;
         case 2:
            mask = 113;
            break;
         case 3:
            mask = 1;
            break;
         case 4:
            mask = 30;
            break;
         case 5:
            mask = 17;
            break;
         default:
            mask = 100;
            break;
         }
         chars[i] = (char)(chars[i] ^ (113 ^ mask));
         i++;
      } while(i < chars.length);
      command = new String(chars).intern();
   }
}
