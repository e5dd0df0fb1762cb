/*
 * Each action event calls the static ControlPanel5.select with the owning panel and the fixed code
 * 11; StepForwardAction uses 30.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The step-back button of the canvas controls: steps the canvas backwards. */
class StepBackAction extends AbstractAction {
    final ControlPanel5 owner;

    StepBackAction(ControlPanel5 owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel5.select(owner, 11);
    }
}
