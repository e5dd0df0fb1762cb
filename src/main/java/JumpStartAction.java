/*
 * Each press passes its ControlPanel5 and the fixed code 19 to ControlPanel5.select; only that
 * code sets it apart from the end action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The jump-to-start button of the canvas controls: the canvas's first command. */
class JumpStartAction extends AbstractAction {
    final ControlPanel5 owner;

    JumpStartAction(ControlPanel5 owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel5.select(owner, 19);
    }
}
