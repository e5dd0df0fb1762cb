/*
 * Sets accepted to false on the owning NumberInputDialog and then disposes it, so the flag reads
 * false once it closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Cancel button of the number dialog: closes it unaccepted. */
class CancelAction44 extends AbstractAction {
    CancelAction44(NumberInputDialog owner) {
        this.owner = owner;
    }

    final NumberInputDialog owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}
