/*
 * Cancel action that clears accepted before disposing, so a caller reading it afterwards sees a
 * rejection even if it was set earlier.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the ParameterDialog4 without accepting it. */
class ParameterCancelAction extends AbstractAction {
    final ParameterDialog4 owner;

    ParameterCancelAction(ParameterDialog4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}
