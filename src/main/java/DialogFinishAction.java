/*
 * Swing action that runs SettingsDialog18.openOptions on its dialog, then disposes the dialog only
 * if the changed flag is set.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DialogFinishAction extends AbstractAction {
   final SettingsDialog18 target;

   DialogFinishAction(SettingsDialog18 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      SettingsDialog18.openOptions(this.target);
      // changed is read after openOptions returns, so the choice depends on what that call left in
      // the flag.
      if(this.target.changed) {
         this.target.dispose();
      }

   }
}
