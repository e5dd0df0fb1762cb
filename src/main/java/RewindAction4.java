/*
 * Swing action that calls PlaybackToolbar.select with its owner and the fixed code 8 each time it
 * fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Arms or clears the second tool of the curve fit's plots. */
class RewindAction4 extends AbstractAction {

    final PlaybackToolbar owner;

    RewindAction4(PlaybackToolbar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        PlaybackToolbar.select(owner, 8);
    }
}
