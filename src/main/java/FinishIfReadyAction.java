import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FinishIfReadyAction extends AbstractAction {
   final SettingsDialog17 owner;

   FinishIfReadyAction(SettingsDialog17 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      if(SettingsDialog17.isValid(this.owner)) {
         this.owner.done = true;
         this.owner.dispose();
      }

   }
}
