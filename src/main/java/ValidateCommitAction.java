import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ValidateCommitAction extends AbstractAction {
   final OrderedSelectionDialog owner;

   ValidateCommitAction(OrderedSelectionDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      if(OrderedSelectionDialog.checkValid(this.owner)) {
         this.owner.confirmed = true;
         this.owner.dispose();
      }

   }
}
