/*
 * Each press passes its ControlPanel5 and the fixed code 43 to ControlPanel5.select; only that
 * code sets it apart from the start action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The jump-to-end button of the canvas controls: the canvas's second command. */
class JumpEndAction extends AbstractAction {
    final ControlPanel5 owner;

    JumpEndAction(ControlPanel5 owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel5.select(owner, 43);
    }
}
