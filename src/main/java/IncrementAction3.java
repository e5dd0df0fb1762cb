/*
 * Each press calls openPresetDialog on the StepperPanel this action was built with; the event
 * itself is ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Profile button of the chart dialog's stepper: choose the profile in the preset dialog. */
class IncrementAction3 extends AbstractAction {
    final StepperPanel owner;

    IncrementAction3(StepperPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.openPresetDialog();
    }
}
