/*
 * Clears accepted before dispose, so a caller that reads the flag after the dialog closes sees a
 * cancel, even after an earlier accept.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of the limit dialog: closes it without accepting. */
class LimitDialog2SecondaryAction extends AbstractAction {
    final LimitDialog2 dialog;

    LimitDialog2SecondaryAction(LimitDialog2 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.accepted = false;
        dialog.dispose();
    }
}
