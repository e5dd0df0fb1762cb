import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that calls SettingsDialog14.onSelectionChanged for its dialog; the primary,
 * secondary and tertiary actions make the same call.
 */
class Settings14QuaternaryAction extends AbstractAction {

      Settings14QuaternaryAction(SettingsDialog14 dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        SettingsDialog14.onSelectionChanged(dialog);
    }

    final SettingsDialog14 dialog;
}
