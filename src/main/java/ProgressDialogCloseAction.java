/*
 * Swing action that disposes its SettingsDialog30 at once, without calling validate or setting
 * accepted.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProgressDialogCloseAction extends AbstractAction {
   final SettingsDialog30 target;

   ProgressDialogCloseAction(SettingsDialog30 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.target.dispose();
   }
}
