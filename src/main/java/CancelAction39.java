/*
 * Clears confirmed, then has ConfigDialog.saveSize record the owner's size while it is still open,
 * and only then disposes it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the ConfigDialog without accepting it, keeping its size. */
class CancelAction39 extends AbstractAction {
    final ConfigDialog owner;

    CancelAction39(ConfigDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.confirmed = false;
        ConfigDialog.saveSize(owner);
        owner.dispose();
    }
}
