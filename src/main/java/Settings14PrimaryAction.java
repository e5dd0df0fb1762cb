import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that calls SettingsDialog14.onSelectionChanged for its dialog; the secondary,
 * tertiary and quaternary actions make the same call.
 */
class Settings14PrimaryAction extends AbstractAction {

      Settings14PrimaryAction(SettingsDialog14 dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        SettingsDialog14.onSelectionChanged(dialog);
    }

    final SettingsDialog14 dialog;
}
