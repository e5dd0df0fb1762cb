/*
 * Each press forwards the chart's zoom command built with false to the owning ControlPanel7
 * through dispatchStop; StepBackAction2 makes the same call with true.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Zoom-out button of the analysis chart's bar. */
class SkipBackAction extends AbstractAction {
    SkipBackAction(ControlPanel7 owner) {
        this.owner = owner;
    }

    final ControlPanel7 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.dispatchStop(ChartPanel9.zoomCommand(false));
    }
}
