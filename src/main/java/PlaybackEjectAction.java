/*
 * Action that calls PlaybackControls.invokeSelect with code 4 for its controls. The same method
 * serves forward with code 2 and stop with code 8.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The eject button of the playback controls: back to the first state. */
class PlaybackEjectAction extends AbstractAction {
    final PlaybackControls owner;

    PlaybackEjectAction(PlaybackControls owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        PlaybackControls.invokeSelect(owner, 4);
    }
}
