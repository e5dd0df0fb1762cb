/*
 * Each press calls the static ImportOptionsDialog.runPreview with the target dialog; the action
 * only forwards the call and keeps no state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** First button of the licence options dialog: opens its preview through the dialog's bridge. */
class StatusApplyAction extends AbstractAction {
   final ImportOptionsDialog target;

   StatusApplyAction(final ImportOptionsDialog target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ImportOptionsDialog.runPreview(this.target);
   }
}
