/*
 * Swing action that disposes its PickerDialog and leaves the confirmed flag as it was.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DialogCloseAction extends AbstractAction {
   final /* synthetic */ PickerDialog target;

   DialogCloseAction(final PickerDialog target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.dispose();
   }
}
