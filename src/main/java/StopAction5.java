/*
 * Each action event calls stopPlayback on the owning PlaybackControls2; this action keeps no
 * playback state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Stops the playback of a PlaybackControls2. */
class StopAction5 extends AbstractAction {
    final PlaybackControls2 owner;

    StopAction5(PlaybackControls2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.stopPlayback();
    }
}
