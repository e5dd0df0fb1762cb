/*
 * Swing action that disposes the panel's resultsDialog. That field must already hold a dialog when
 * the action fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ChildFieldCloseAction extends AbstractAction {
   final /* synthetic */ SettingsPanel10 target;

   ChildFieldCloseAction(final SettingsPanel10 target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.resultsDialog.dispose();
   }
}
