/*
 * Swing action that sets confirmed on its PickerDialog and then disposes it. The flag is set
 * first, so it is already true when the dialog closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DialogConfirmAction2 extends AbstractAction {
   final /* synthetic */ PickerDialog target;

   DialogConfirmAction2(final PickerDialog target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.confirmed = true;
      this.target.dispose();
   }
}
