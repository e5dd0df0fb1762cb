import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DialogCancelAction extends AbstractAction {
   final WrappedTextDialog owner;

   DialogCancelAction(WrappedTextDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.confirmed = false;
      this.owner.dispose();
   }
}
