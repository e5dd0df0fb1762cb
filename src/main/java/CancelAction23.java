/*
 * Sets confirmed to false on the owning EntryDialog and then disposes it, so the flag reads false
 * once it closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Cancel button of the entry dialog: closes it unconfirmed. */
class CancelAction23 extends AbstractAction {
    CancelAction23(EntryDialog owner) {
        this.owner = owner;
    }

    final EntryDialog owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.confirmed = false;
        owner.dispose();
    }
}
