import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that disposes the given settings dialog, closing it without setting any flag on it.
 */
class DisposeDialogAction2 extends AbstractAction {

      DisposeDialogAction2(SettingsDialog13 dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }

    final SettingsDialog13 dialog;
}
