/*
 * Button action that forwards each firing to PlayerControlPanel.seekForward for the control panel
 * it was built with, once per repeat while the button is held.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The seek-forward button of the player controls, repeated while it is held: the viewer's first command. */
class SeekForwardAction extends AbstractAction {
    final PlayerControlPanel owner;

    SeekForwardAction(PlayerControlPanel owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        PlayerControlPanel.seekForward(owner);
    }
}
