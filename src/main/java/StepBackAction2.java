/*
 * Each press passes ChartPanel9.zoomCommand(true) to the owning ControlPanel7's dispatchStop;
 * SkipBackAction makes the same call with false.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Zoom-in button of the analysis chart's bar. */
class StepBackAction2 extends AbstractAction {
    StepBackAction2(ControlPanel7 owner) {
        this.owner = owner;
    }

    final ControlPanel7 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.dispatchStop(ChartPanel9.zoomCommand(true));
    }
}
