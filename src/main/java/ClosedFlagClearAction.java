import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClosedFlagClearAction extends AbstractAction {
   final ImportWizard owner;

   ClosedFlagClearAction(ImportWizard owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.active = false;
      this.owner.dispose();
   }
}
