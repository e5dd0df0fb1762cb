/*
 * Sets the owner InputDialog2's extended flag to false, then disposes it, so the flag reads false
 * once the dialog closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Cancel button of the preferences dialog: closes it unaccepted. */
class CancelAction10 extends AbstractAction {
    CancelAction10(InputDialog2 owner) {
        this.owner = owner;
    }

    final InputDialog2 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.extended = false;
        owner.dispose();
    }
}
