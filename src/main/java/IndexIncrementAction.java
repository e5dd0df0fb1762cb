import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class IndexIncrementAction extends AbstractAction {
   final ImportWizard owner;

   IndexIncrementAction(ImportWizard owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      ++this.owner.stage;
      this.owner.refreshPanels();
      this.owner.updateView();
   }
}
