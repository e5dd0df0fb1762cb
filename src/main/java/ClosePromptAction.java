/*
 * Swing action that disposes its ParameterDialog5 without touching the accepted flag, so that flag
 * keeps whatever value it had.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClosePromptAction extends AbstractAction {
   final /* synthetic */ ParameterDialog5 target;

   ClosePromptAction(final ParameterDialog5 target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.dispose();
   }
}
