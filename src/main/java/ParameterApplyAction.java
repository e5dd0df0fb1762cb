/*
 * Apply action that checks canAccept, asks for confirmation, and closes the dialog as accepted
 * only when owner.applied is true afterwards.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Asks before applying the ParameterDialog4 input, and accepts it when the answer is yes. */
class ParameterApplyAction extends AbstractAction {
    final ParameterDialog4 owner;

    ParameterApplyAction(ParameterDialog4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (ParameterDialog4.canAccept(owner)) {
            ParameterDialog4.promptConfirm(owner);
            // owner.applied is read right after the prompt. When it is false the dialog stays open
            // and accepted is left unchanged.
            if (owner.applied) {
                owner.accepted = true;
                owner.dispose();
            }
        }
    }
}
