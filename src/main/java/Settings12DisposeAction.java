import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that disposes the settings dialog without touching its accepted flag, closing it as
 * a cancel.
 */
class Settings12DisposeAction extends AbstractAction {

      Settings12DisposeAction(SettingsDialog12 dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }

    final SettingsDialog12 dialog;
}
