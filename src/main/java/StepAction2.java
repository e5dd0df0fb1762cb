/*
 * Each action event calls the static PlaybackToolbar.select with the owning toolbar and the fixed
 * code 13, and keeps no state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Arms or clears the first tool of the curve fit's plots. */
class StepAction2 extends AbstractAction {

    final PlaybackToolbar owner;

    StepAction2(PlaybackToolbar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        PlaybackToolbar.select(owner, 13);
    }
}
