/*
 * Clears confirmed on the owning ConfigDialog2 before disposing it, so the flag reads false once
 * it has closed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the ConfigDialog2 without accepting it. */
class CancelAction41 extends AbstractAction {
    final ConfigDialog2 owner;

    CancelAction41(ConfigDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.confirmed = false;
        owner.dispose();
    }
}
