import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that forwards each event to SettingsDialog14.onRefreshValue for the dialog it
 * holds, ignoring the event itself.
 */
class Settings14RefreshAction extends AbstractAction {

      Settings14RefreshAction(SettingsDialog14 dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        SettingsDialog14.onRefreshValue(dialog);
    }

    final SettingsDialog14 dialog;
}
