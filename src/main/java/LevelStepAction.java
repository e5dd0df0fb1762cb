/*
 * Each click and each repeat timer tick passes the ControlPanel6 to ControlPanel6.rateDown, so
 * every tick lowers the rate once.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Rate-down button of the chart window's info panel (repeated while held): lower the rate by one step. */
class LevelStepAction extends AbstractAction {
    final ControlPanel6 owner;

    LevelStepAction(ControlPanel6 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel6.rateDown(owner);
    }
}
