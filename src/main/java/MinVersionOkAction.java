/*
 * Accepts a MinVersionDialog only when MinVersionDialog.validate passes for it; on failure nothing
 * changes and the dialog stays open so the input can be corrected.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Accepts the MinVersionDialog once its input passes the check. */
class MinVersionOkAction extends AbstractAction {
    final MinVersionDialog owner;

    MinVersionOkAction(MinVersionDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (MinVersionDialog.validate(owner)) {
            owner.accepted = true;
            owner.dispose();
        }
    }
}
