/*
 * Swing action that marks its SettingsDialog18 as ok and disposes it, only when
 * SettingsDialog18.confirm returns true for that dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DialogConfirmAction3 extends AbstractAction {
   final SettingsDialog18 target;

   DialogConfirmAction3(SettingsDialog18 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      if(SettingsDialog18.confirm(this.target)) {
         // ok is set before dispose, so code that reads it after the dialog closes already sees
         // true.
         this.target.ok = true;
         this.target.dispose();
      }

   }
}
