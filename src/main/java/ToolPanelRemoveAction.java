import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToolPanelRemoveAction extends AbstractAction {
   final ControlPanel6 owner;

   ToolPanelRemoveAction(ControlPanel6 owner) {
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
            mask = 71;
            break;
         case 1:
            mask = 89;
            break;
         case 2:
            mask = 99;
            break;
         case 3:
            mask = 116;
            break;
         case 4:
            mask = 3;
            break;
         case 5:
            mask = 28;
            break;
         default:
            mask = 105;
            break;
         }
         chars[i] = (char)(chars[i] ^ (89 ^ mask));
         i++;
      } while(i < chars.length);
      command = new String(chars).intern();
   }
}
