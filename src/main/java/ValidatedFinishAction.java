/*
 * Marks the ProfileDialog confirmed and disposes it only if ProfileDialog.isValid passes. A failed
 * check leaves the dialog open and untouched.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ValidatedFinishAction extends AbstractAction {
    final ProfileDialog dialog;

    ValidatedFinishAction(final ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        if (ProfileDialog.isValid(dialog)) {
            dialog.confirmed = true;
            dialog.dispose();
        }
    }
}
