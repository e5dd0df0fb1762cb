/*
 * Each action event passes ChartPanel9.scrollCommand(false) to the owning ControlPanel7's
 * dispatchStart, one command per event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Scroll-back button of the analysis chart's bar (also fired by its repeat timer). */
class StopAction6 extends AbstractAction {
    StopAction6(ControlPanel7 owner) {
        this.owner = owner;
    }

    final ControlPanel7 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.dispatchStart(ChartPanel9.scrollCommand(false));
    }
}
