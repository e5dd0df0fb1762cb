/*
 * Confirmed is set before the dialog is disposed, so code that reads the flag once the dialog has
 * closed sees the confirmation.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Confirms and closes a MessageDialog. */
class OkAction extends AbstractAction {
    final MessageDialog owner;

    OkAction(MessageDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.confirmed = true;
        owner.dispose();
    }
}
