/*
 * Each action event calls the static ControlPanel5.step with the owning panel and the fixed code
 * 6; SpeedUpAction makes the same call with 48.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The speed-down button of the canvas controls, repeated while it is held: steps the index the other way. */
class SpeedDownAction extends AbstractAction {
    final ControlPanel5 owner;

    SpeedDownAction(ControlPanel5 owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel5.step(owner, 6);
    }
}
