/*
 * Swing action that marks its SettingsDialog30 as accepted and disposes it, only when
 * SettingsDialog30.validate returns true.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProgressDialogAcceptAction extends AbstractAction {
   final SettingsDialog30 target;

   ProgressDialogAcceptAction(SettingsDialog30 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      // If validation fails, the dialog stays open and accepted is left unchanged.
      if(SettingsDialog30.validate(this.target)) {
         this.target.accepted = true;
         this.target.dispose();
      }

   }
}
