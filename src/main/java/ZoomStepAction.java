import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Zoom-down button of the chart window's info panel (repeated while held): lower the zoom level by one step. */
class ZoomStepAction extends AbstractAction {
    final ControlPanel6 owner;

    ZoomStepAction(ControlPanel6 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel6.levelDown(owner);
    }
}
