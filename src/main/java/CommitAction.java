import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CommitAction extends AbstractAction {
   final OrderedSelectionDialog owner;

   CommitAction(OrderedSelectionDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      OrderedSelectionDialog.addItems(this.owner);
   }
}
