/*
 * With no validity check, every press sets confirmed and disposes the dialog, setting the flag
 * first so it is in place once the dialog is closed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The OK button of the range dialog: accepts and closes it. */
class OkAction4 extends AbstractAction {
    final RangeDialog dialog;

    OkAction4(RangeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.confirmed = true;
        dialog.dispose();
    }
}
