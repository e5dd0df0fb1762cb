/*
 * OK action for ReportDialog, with no checks. It sets accepted and then disposes the dialog, so
 * the flag is already set once the dialog has closed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The OK button of the report dialog: accepts and closes it. */
class ConfirmAction5 extends AbstractAction {
    final ReportDialog dialog;

    ConfirmAction5(ReportDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.accepted = true;
        dialog.dispose();
    }
}
