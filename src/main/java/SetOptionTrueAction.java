import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that sets accepted to true on its SettingsDialog28 before disposing it, so the flag
 * is final when the dialog closes.
 */
class SetOptionTrueAction extends AbstractAction {
   final /* synthetic */ SettingsDialog28 target;

   SetOptionTrueAction(final SettingsDialog28 target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.accepted = true;
      this.target.dispose();
   }
}
