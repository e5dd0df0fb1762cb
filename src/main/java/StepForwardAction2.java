/*
 * Each action event passes ControlPanel7.valueCommand(false) to the owning panel's adjustValue;
 * SkipForwardAction makes the same call with true.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Scale-down button of the analysis chart's bar (also fired by its repeat timer). */
class StepForwardAction2 extends AbstractAction {
    StepForwardAction2(ControlPanel7 owner) {
        this.owner = owner;
    }

    final ControlPanel7 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.adjustValue(ControlPanel7.valueCommand(false));
    }
}
