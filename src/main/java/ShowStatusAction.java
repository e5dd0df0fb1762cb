import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShowStatusAction extends AbstractAction {
   final ImportWizard owner;

   ShowStatusAction(ImportWizard owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.stage = this.owner.maxStage - 1;
      SettingsUtil[] guards = AppConfig.getResolvers();
      this.owner.refreshPanels();
      if(this.owner.detailPanel.dataLoaded) {
         this.owner.active = true;
         this.owner.dispose();
      } else {
         if(this.owner.frame != null) {
            (new MessageDialog(this.owner.frame, messages[1], 300, 90)).showMessage(messages[0]);
            if(guards != null) {
               return;
            }
         }

         if(this.owner.dialog != null) {
            (new MessageDialog(this.owner.dialog, messages[2], 300, 90)).showMessage(messages[3]);
         }

      }
   }

   private static final String[] messages;


   // each entry is XORed with the key and a mask that repeats every seven characters
   private static String decode(String text, int key) {
      char[] chars = text.toCharArray();
      int i = 0;
      do {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 101;
            break;
         case 1:
            mask = 41;
            break;
         case 2:
            mask = 60;
            break;
         case 3:
            mask = 83;
            break;
         case 4:
            mask = 93;
            break;
         case 5:
            mask = 112;
            break;
         default:
            mask = 110;
            break;
         }
         chars[i] = (char)(chars[i] ^ (key ^ mask));
         i++;
      } while(i < chars.length);
      return new String(chars).intern();
   }

   static {
      String[] decoded = new String[4];
      int count = 0;
      // two packed strings; each entry is preceded by a character holding its length
      String packed = "";
      int length = packed.length();
      int size = 'F';
      int pos = -1;
      int key = 88;
      boolean secondPart = false;

      while(length > 0) {
         pos++;
         decoded[count++] = decode(packed.substring(pos, pos + size), key);
         pos += size;
         if(pos < length) {
            size = packed.charAt(pos);
            continue;
         }

         if(secondPart) {
            break;
         }

         packed = "";
         length = packed.length();
         size = '\f';
         pos = -1;
         key = 2;
         secondPart = true;
      }

      messages = decoded;
   }
}
