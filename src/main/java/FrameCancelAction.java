/*
 * Swing action that clears the ResultsDialog's active flag before disposing it, so readers see
 * false after the close.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FrameCancelAction extends AbstractAction {
   final /* synthetic */ ResultsDialog target;

   FrameCancelAction(final ResultsDialog target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.active = false;
      this.target.dispose();
   }
}
