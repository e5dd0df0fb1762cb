/*
 * Swing action that sets confirmed and closes its ValuesDialog only if ValuesDialog.isInputValid
 * passes. Otherwise the dialog stays open and the flag is unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FrameConfirmAction extends AbstractAction {
   final /* synthetic */ ValuesDialog target;

   FrameConfirmAction(final ValuesDialog target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      if (!ValuesDialog.isInputValid(this.target)) {
         return;
      }
      this.target.confirmed = true;
      this.target.dispose();
   }
}
