/*
 * Disposes the ProfileDialog it was built with, setting none of its fields first, so closing
 * leaves the dialog's state unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of the profile dialog: closes it without accepting. */
class CancelAction37 extends AbstractAction {
    final ProfileDialog dialog;

    CancelAction37(ProfileDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}
