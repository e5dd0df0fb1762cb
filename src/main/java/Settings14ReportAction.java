import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that forwards each event to SettingsDialog14.onReport for the dialog it holds,
 * ignoring the event itself.
 */
class Settings14ReportAction extends AbstractAction {

      Settings14ReportAction(SettingsDialog14 dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        SettingsDialog14.onReport(dialog);
    }

    final SettingsDialog14 dialog;
}
