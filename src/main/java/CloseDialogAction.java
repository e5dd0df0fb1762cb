import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseDialogAction extends AbstractAction {
   final SettingsDialog16 owner;

   CloseDialogAction(SettingsDialog16 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.dispose();
   }
}
