/*
 * Swing action bound to a SettingsDialog36: accepted is set before dispose, so code that reads the
 * flag once the dialog has closed already sees true.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The OK button of the settings dialog: accepts and closes it. */
class MarkAndDisposeWindowAction extends AbstractAction {
    final SettingsDialog36 dialog;

    MarkAndDisposeWindowAction(SettingsDialog36 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.accepted = true;
        dialog.dispose();
    }
}
