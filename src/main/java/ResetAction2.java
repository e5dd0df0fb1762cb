import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetAction2 extends AbstractAction {
   final OrderedSelectionDialog owner;

   ResetAction2(OrderedSelectionDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      OrderedSelectionDialog.moveItemUp(this.owner);
   }
}
