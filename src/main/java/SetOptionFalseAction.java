import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that sets accepted to false on its SettingsDialog28 before disposing it, so the
 * flag is final when the dialog closes.
 */
class SetOptionFalseAction extends AbstractAction {
   final /* synthetic */ SettingsDialog28 target;

   SetOptionFalseAction(final SettingsDialog28 target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.accepted = false;
      this.target.dispose();
   }
}
