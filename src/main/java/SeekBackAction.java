/*
 * Button action that forwards each firing to PlayerControlPanel.seekBack for the control panel it
 * was built with, once per repeat while the button is held.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The seek-back button of the player controls, repeated while it is held: the viewer's second command. */
class SeekBackAction extends AbstractAction {
    final PlayerControlPanel owner;

    SeekBackAction(PlayerControlPanel owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        PlayerControlPanel.seekBack(owner);
    }
}
