/*
 * Sets the dialog's mode back to 0, then calls updateState, which has to follow so that the dialog
 * shows that step.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Back to the LineFileDialog's first step, the choice of lines and separator. */
class LineFileBackAction extends AbstractAction {
   final LineFileDialog owner;

   LineFileBackAction(LineFileDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.mode = 0;
      this.owner.updateState();
   }
}
