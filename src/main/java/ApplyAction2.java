import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyAction2 extends AbstractAction {
   final OrderedSelectionDialog owner;

   ApplyAction2(OrderedSelectionDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      OrderedSelectionDialog.moveItemDown(this.owner);
   }
}
