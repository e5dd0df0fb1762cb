/*
 * Action that calls PlaybackControls.invokeSelect with code 8 for its controls. The eject and
 * forward buttons reach the same method with codes 4 and 2.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The stop button of the playback controls: holds the graph at its state. */
class PlaybackStopAction extends AbstractAction {
    final PlaybackControls owner;

    PlaybackStopAction(PlaybackControls owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        PlaybackControls.invokeSelect(owner, 8);
    }
}
