/*
 * Calls primaryCommand on the owning TargetPanel each time it fires; the event itself is not
 * consulted.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrimaryCommandAction extends AbstractAction {
    PrimaryCommandAction(TargetPanel owner) {
        this.owner = owner;
    }

    final TargetPanel owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.primaryCommand();
    }
}
