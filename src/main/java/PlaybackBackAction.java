/*
 * Action that passes each activation, with its controls, to the static
 * PlaybackControls.invokeRestart. Unlike the sibling buttons, it does not go through invokeSelect
 * with a code.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The back button of the playback controls: reads the graph's parameters again and returns to the first state. */
class PlaybackBackAction extends AbstractAction {
    final PlaybackControls owner;

    PlaybackBackAction(PlaybackControls owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        PlaybackControls.invokeRestart(owner);
    }
}
