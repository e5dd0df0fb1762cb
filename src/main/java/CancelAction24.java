/*
 * Sets confirmed to false on the owning ParameterDialog3 and then disposes it, so the flag reads
 * false once the dialog closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Cancel button of the parameter dialog: closes it unconfirmed. */
class CancelAction24 extends AbstractAction {
    CancelAction24(ParameterDialog3 owner) {
        this.owner = owner;
    }

    final ParameterDialog3 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.confirmed = false;
        owner.dispose();
    }
}
