import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that disposes the settings dialog without touching its confirmed flag, closing it
 * as a cancel.
 */
class Settings11DisposeAction extends AbstractAction {

      Settings11DisposeAction(SettingsDialog11 dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }

    final SettingsDialog11 dialog;
}
