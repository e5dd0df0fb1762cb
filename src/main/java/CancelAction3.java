/*
 * Disposes the PreferencesDialog2 it was built with and sets none of its fields, so closing leaves
 * the dialog's state as it was.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of the preferences dialog: closes it without accepting. */
class CancelAction3 extends AbstractAction {
    final PreferencesDialog2 dialog;

    CancelAction3(PreferencesDialog2 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}
