/*
 * Marks the MinVersionDialog as not accepted and disposes it, so accepted reads false once the
 * dialog closes through this button.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the MinVersionDialog without accepting it. */
class MinVersionCancelAction extends AbstractAction {
    final MinVersionDialog owner;

    MinVersionCancelAction(MinVersionDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}
