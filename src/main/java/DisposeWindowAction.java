/*
 * Closes the dialog by disposing it; nothing in this action reads or stores the dialog's values.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of the settings dialog: closes it without accepting. */
class DisposeWindowAction extends AbstractAction {
    final SettingsDialog36 dialog;

    DisposeWindowAction(SettingsDialog36 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}
