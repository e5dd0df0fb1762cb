/*
 * Swing action that calls PlaybackToolbar.select with its owner and the fixed code 9 whenever it
 * fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The restart button of the curve fit's tool bar: back to no tool. */
class RestartAction extends AbstractAction {

    final PlaybackToolbar owner;

    RestartAction(PlaybackToolbar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        PlaybackToolbar.select(owner, 9);
    }
}
