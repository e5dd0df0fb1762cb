/*
 * Each firing calls ControlPanel6's static levelUp once. Any repetition comes from whatever fires
 * the action, not from the action itself.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Zoom-up button of the chart window's info panel (repeated while held): raise the zoom level by one step. */
class OffsetStepAction extends AbstractAction {
    final ControlPanel6 owner;

    OffsetStepAction(ControlPanel6 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel6.levelUp(owner);
    }
}
