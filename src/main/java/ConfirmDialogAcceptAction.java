/*
 * Swing action that closes its OptionsDialog8 as accepted, but only after
 * OptionsDialog8.trySaveValues reports success for that dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmDialogAcceptAction extends AbstractAction {
   final OptionsDialog8 target;

   ConfirmDialogAcceptAction(OptionsDialog8 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      // On a false result the dialog stays open and accepted keeps its previous value.
      if(OptionsDialog8.trySaveValues(this.target)) {
         this.target.accepted = true;
         this.target.dispose();
      }

   }
}
