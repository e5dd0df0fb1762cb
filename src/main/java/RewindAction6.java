/*
 * Swing action that passes the event's action command and its owner to
 * PlaybackControls2.adjustFromAction; String.valueOf turns a null command into the text "null".
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Steps the playback level of a PlaybackControls2 by the command of its rewind button. */
class RewindAction6 extends AbstractAction {
    final PlaybackControls2 owner;

    RewindAction6(PlaybackControls2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        PlaybackControls2.adjustFromAction(owner, String.valueOf(event.getActionCommand()));
    }
}
