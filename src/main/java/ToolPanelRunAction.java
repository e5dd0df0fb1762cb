import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToolPanelRunAction extends AbstractAction {
   final ControlPanel6 owner;

   ToolPanelRunAction(ControlPanel6 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      ControlPanel6.stepValueFor(this.owner, command);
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
            mask = 79;
            break;
         case 1:
            mask = 82;
            break;
         case 2:
            mask = 20;
            break;
         case 3:
            mask = 27;
            break;
         case 4:
            mask = 6;
            break;
         case 5:
            mask = 1;
            break;
         default:
            mask = 100;
            break;
         }
         chars[i] = (char)(chars[i] ^ (111 ^ mask));
         i++;
      } while(i < chars.length);
      command = new String(chars).intern();
   }
}
