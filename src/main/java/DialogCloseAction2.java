/*
 * Swing action that disposes its SettingsDialog18 directly, leaving the ok flag untouched and
 * running no confirm check.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DialogCloseAction2 extends AbstractAction {
   final SettingsDialog18 target;

   DialogCloseAction2(SettingsDialog18 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.target.dispose();
   }
}
