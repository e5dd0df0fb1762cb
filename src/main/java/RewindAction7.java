/*
 * Swing action that calls stopPlayback on its NavigationPanel every time it fires, whatever the
 * event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The rewind button of the navigation bar: stops the viewer's playback. */
class RewindAction7 extends AbstractAction {
    final NavigationPanel owner;

    RewindAction7(NavigationPanel owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.stopPlayback();
    }
}
