import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class IndexDecrementAction extends AbstractAction {
   final ImportWizard owner;

   IndexDecrementAction(ImportWizard owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      --this.owner.stage;
      this.owner.refreshPanels();
      this.owner.updateView();
   }
}
