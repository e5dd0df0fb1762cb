/*
 * Each action event calls the static StepperPanel.stepUp once with the panel, so every firing is
 * exactly one step upward.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Up button of the chart dialog's stepper (repeated while held): raise the value by one step. */
class RepeatIncrementAction extends AbstractAction {
    final StepperPanel owner;

    RepeatIncrementAction(StepperPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        StepperPanel.stepUp(owner);
    }
}
