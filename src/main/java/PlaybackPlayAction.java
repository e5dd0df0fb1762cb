/*
 * Action that passes each activation to PlaybackControls.invokeTogglePause, which switches between
 * running and paused, rather than to invokeSelect with a code.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The play button of the playback controls: runs or pauses the graph. */
class PlaybackPlayAction extends AbstractAction {
    final PlaybackControls owner;

    PlaybackPlayAction(PlaybackControls owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        PlaybackControls.invokeTogglePause(owner);
    }
}
