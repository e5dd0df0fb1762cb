/*
 * Action that calls PlaybackToolbar.select with code 5 for its toolbar. select decides what that
 * code does.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Runs the first view command on the curve fit's plots. */
class PauseAction3 extends AbstractAction {

    final PlaybackToolbar owner;

    PauseAction3(PlaybackToolbar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        PlaybackToolbar.select(owner, 5);
    }
}
