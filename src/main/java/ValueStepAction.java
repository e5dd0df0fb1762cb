/*
 * Timer or button action that calls ControlPanel6.rateUp on its panel each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Rate-up button of the chart window's info panel (repeated while held): raise the rate by one step. */
class ValueStepAction extends AbstractAction {
    final ControlPanel6 owner;

    ValueStepAction(ControlPanel6 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel6.rateUp(owner);
    }
}
