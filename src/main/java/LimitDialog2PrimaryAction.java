/*
 * If checkLimit rejects the values, the dialog stays open and accepted keeps its value; otherwise
 * accepted is set before dispose, so a caller reading it after the close sees true.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The confirm button of the limit dialog: accepts and closes it when the values are within the limit. */
class LimitDialog2PrimaryAction extends AbstractAction {
    final LimitDialog2 dialog;

    LimitDialog2PrimaryAction(LimitDialog2 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (LimitDialog2.checkLimit(dialog)) {
            dialog.accepted = true;
            dialog.dispose();
        }
    }
}
