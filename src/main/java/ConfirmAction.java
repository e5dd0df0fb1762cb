/*
 * OK action for PreferencesDialog2. It sets the dialog's modified flag before disposing it, so
 * code that checks the flag after closing sees the change as accepted.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The OK button of the preferences dialog: marks it changed and closes it. */
class ConfirmAction extends AbstractAction {
    final PreferencesDialog2 dialog;

    ConfirmAction(PreferencesDialog2 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.modified = true;
        dialog.dispose();
    }
}
