/*
 * Each action event calls the static ControlPanel5.step with the owning panel and the fixed code
 * 48, the counterpart of SpeedDownAction's 6.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The speed-up button of the canvas controls: steps the index one way. */
class SpeedUpAction extends AbstractAction {
    final ControlPanel5 owner;

    SpeedUpAction(ControlPanel5 owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel5.step(owner, 48);
    }
}
