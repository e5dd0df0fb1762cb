/*
 * Clears accepted on the owning OptionsDialog7 before disposing it, so the flag reads false once
 * it has closed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the OptionsDialog7 without accepting it. */
class CancelAction43 extends AbstractAction {
    final OptionsDialog7 owner;

    CancelAction43(OptionsDialog7 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}
