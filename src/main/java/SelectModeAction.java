/*
 * Radio button action that calls applyChoice on its StepperPanel each time any bound button fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Mode radio buttons of the chart dialog's stepper: apply the chosen mode. */
class SelectModeAction extends AbstractAction {
    final StepperPanel owner;

    SelectModeAction(StepperPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.applyChoice();
    }
}
