/*
 * Each action event calls the static StepperPanel.stepDown once with the panel, so each firing is
 * one step; RepeatIncrementAction mirrors it with stepUp.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Down button of the chart dialog's stepper (repeated while held): lower the value by one step. */
class RepeatDecrementAction extends AbstractAction {
    final StepperPanel owner;

    RepeatDecrementAction(StepperPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        StepperPanel.stepDown(owner);
    }
}
