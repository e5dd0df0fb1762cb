/*
 * Each action event calls the static ControlPanel5.select with the owning panel and the fixed code
 * 30; StepBackAction uses 11.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The step-forward button of the canvas controls: steps the canvas forwards. */
class StepForwardAction extends AbstractAction {
    final ControlPanel5 owner;

    StepForwardAction(ControlPanel5 owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel5.select(owner, 30);
    }
}
