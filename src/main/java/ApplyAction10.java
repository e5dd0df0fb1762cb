/*
 * No check runs: every press marks the dialog accepted and then disposes it, so the flag is set
 * before the window closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The OK button of the input dialog: accepts and closes it. */
class ApplyAction10 extends AbstractAction {
    final InputDialog dialog;

    ApplyAction10(InputDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.accepted = true;
        dialog.dispose();
    }
}
