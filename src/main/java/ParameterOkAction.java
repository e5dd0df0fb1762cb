/*
 * OK action. When canAccept fails, nothing happens and the dialog stays open. On success, accepted
 * is set before dispose, so it is already true once the dialog is gone.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Accepts the ParameterDialog4 once its input passes the check. */
class ParameterOkAction extends AbstractAction {
    final ParameterDialog4 owner;

    ParameterOkAction(ParameterDialog4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (ParameterDialog4.canAccept(owner)) {
            owner.accepted = true;
            owner.dispose();
        }
    }
}
