import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RevertAction extends AbstractAction {
   final OrderedSelectionDialog owner;

   RevertAction(OrderedSelectionDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      OrderedSelectionDialog.removeItems(this.owner);
   }
}
