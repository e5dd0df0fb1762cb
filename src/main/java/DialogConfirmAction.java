import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DialogConfirmAction extends AbstractAction {
   final WrappedTextDialog owner;

   DialogConfirmAction(WrappedTextDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.confirmed = true;
      this.owner.dispose();
   }
}
