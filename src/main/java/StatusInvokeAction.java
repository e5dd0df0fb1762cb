import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that runs runImport on its ImportOptionsDialog. Only if the dialog's imported flag
 * is then true does it mark the dialog accepted and dispose it; otherwise the dialog stays open.
 */
class StatusInvokeAction extends AbstractAction {
   final /* synthetic */ ImportOptionsDialog target;

   StatusInvokeAction(final ImportOptionsDialog target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ImportOptionsDialog.runImport(this.target);
      if (this.target.imported) {
         this.target.accepted = true;
         this.target.dispose();
      }
   }
}
