/*
 * Passes the event's action command to PlaybackControls2.adjustFromAction with the stored panel;
 * String.valueOf turns a null command into the text "null" rather than passing null.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Steps the playback level of a PlaybackControls2 by the command of its fast-forward button. */
class FastForwardAction5 extends AbstractAction {
    final PlaybackControls2 owner;

    FastForwardAction5(PlaybackControls2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        PlaybackControls2.adjustFromAction(owner, String.valueOf(event.getActionCommand()));
    }
}
