/*
 * Swing action that disposes its OptionsDialog8 at once, without calling trySaveValues or setting
 * the accepted flag.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmDialogCloseAction extends AbstractAction {
   final OptionsDialog8 target;

   ConfirmDialogCloseAction(OptionsDialog8 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.target.dispose();
   }
}
