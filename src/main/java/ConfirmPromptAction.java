/*
 * Swing action that closes its ParameterDialog5 only after the static validateDialog check passes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmPromptAction extends AbstractAction {
   final /* synthetic */ ParameterDialog5 target;

   ConfirmPromptAction(final ParameterDialog5 target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      // On a failed check the dialog stays open and accepted is left unchanged.
      if (!ParameterDialog5.validateDialog(this.target)) {
         return;
      }
      // accepted is set before dispose, so code that reads it once the dialog closes sees true.
      this.target.accepted = true;
      this.target.dispose();
   }
}
