import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that passes each firing to the static BuildFlags.refreshFromSettings with the
 * instance given at construction.
 */
class RefreshFromSettingsAction extends AbstractAction {
   final /* synthetic */ BuildFlags target;

   RefreshFromSettingsAction(final BuildFlags target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      BuildFlags.refreshFromSettings(this.target);
   }
}
