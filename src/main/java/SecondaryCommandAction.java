/*
 * Calls secondaryCommand on the owning TargetPanel each time it fires; the event itself is never
 * consulted.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SecondaryCommandAction extends AbstractAction {
    SecondaryCommandAction(TargetPanel owner) {
        this.owner = owner;
    }

    final TargetPanel owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.secondaryCommand();
    }
}
