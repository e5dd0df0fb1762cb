/*
 * Action that calls PlaybackControls.invokeSelect with code 2. The code alone tells invokeSelect
 * which button was pressed, so the buttons' codes must stay distinct.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The forward button of the playback controls: runs the graph forward. */
class PlaybackForwardAction extends AbstractAction {
    final PlaybackControls owner;

    PlaybackForwardAction(PlaybackControls owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        PlaybackControls.invokeSelect(owner, 2);
    }
}
