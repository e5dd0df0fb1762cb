import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that calls SettingsDialog14.onSelectionChanged for its dialog; the primary,
 * tertiary and quaternary actions make the same call.
 */
class Settings14SecondaryAction extends AbstractAction {

      Settings14SecondaryAction(SettingsDialog14 dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        SettingsDialog14.onSelectionChanged(dialog);
    }

    final SettingsDialog14 dialog;
}
