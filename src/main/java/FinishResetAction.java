import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FinishResetAction extends AbstractAction {
   final SettingsDialog17 owner;

   FinishResetAction(SettingsDialog17 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.done = false;
      this.owner.dispose();
   }
}
