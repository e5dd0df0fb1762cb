/*
 * Swing action that calls ControlPanel5.select with its owner and the fixed code 13 on every
 * activation.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The rewind button of the canvas controls: back to the idle mode, which stops playing and stepping. */
class RewindAction2 extends AbstractAction {
    final ControlPanel5 owner;

    RewindAction2(ControlPanel5 owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel5.select(owner, 13);
    }
}
