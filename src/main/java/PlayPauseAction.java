/*
 * Action that calls togglePlay on the PlaybackControls2 it was built with. The running state is
 * switched there, not here.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Starts or pauses the playback of a PlaybackControls2. */
class PlayPauseAction extends AbstractAction {
    final PlaybackControls2 owner;

    PlayPauseAction(PlaybackControls2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.togglePlay();
    }
}
