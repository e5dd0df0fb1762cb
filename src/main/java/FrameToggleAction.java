/*
 * Swing action that passes each firing to the static ResultsDialog.toggle with the dialog it was
 * built for.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FrameToggleAction extends AbstractAction {
   final /* synthetic */ ResultsDialog target;

   FrameToggleAction(final ResultsDialog target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ResultsDialog.toggle(this.target);
   }
}
