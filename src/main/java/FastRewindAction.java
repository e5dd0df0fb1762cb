/*
 * Each firing passes code 19 once to PlaybackToolbar.select for the toolbar given at construction,
 * so holding repeats only as often as it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Runs the third view command on the curve fit's plots; repeated while held. */
class FastRewindAction extends AbstractAction {

    final PlaybackToolbar owner;

    FastRewindAction(PlaybackToolbar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        PlaybackToolbar.select(owner, 19);
    }
}
