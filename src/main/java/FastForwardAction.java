/*
 * Sends the fixed code 5 to ControlPanel5.select for the panel given at construction; select
 * decides what that code does.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The fast-forward button of the canvas controls: runs the canvas fast forward. */
class FastForwardAction extends AbstractAction {
    final ControlPanel5 owner;

    FastForwardAction(ControlPanel5 owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel5.select(owner, 5);
    }
}
