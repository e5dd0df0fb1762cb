/*
 * Each action event passes ControlPanel7.valueCommand(true) to the owning panel's adjustValue, so
 * every firing makes one adjustment; StepForwardAction2 passes false.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Scale-up button of the analysis chart's bar (also fired by its repeat timer). */
class SkipForwardAction extends AbstractAction {
    SkipForwardAction(ControlPanel7 owner) {
        this.owner = owner;
    }

    final ControlPanel7 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.adjustValue(ControlPanel7.valueCommand(true));
    }
}
