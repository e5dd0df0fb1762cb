/*
 * Each press advances a counter that cycles through three states and hands the new state to the
 * status bar's updateIcon.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The button of the chart dialog's status bar: steps its state icon on to the next of its three states. */
class CycleIconAction extends AbstractAction {

    final StatusBarPanel owner;
    /**
     * Starts at 0, so the first press gives 1, and presses then run 2, 0, 1 and so on.
     */
    int state = 0;

    CycleIconAction(StatusBarPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        state = (state + 1) % 3;
        owner.updateIcon(state);
    }
}
