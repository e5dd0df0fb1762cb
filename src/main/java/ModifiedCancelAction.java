import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ModifiedCancelAction extends AbstractAction {
   final OrderedSelectionDialog owner;

   ModifiedCancelAction(OrderedSelectionDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.confirmed = false;
      this.owner.dispose();
   }
}
