/*
 * Action that passes each activation, with the panel given at construction, to the static
 * PlayerControlPanel.play, which switches back to the plain mode.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The play button of the player controls: back to the plain mode. */
class PlayAction2 extends AbstractAction {
    final PlayerControlPanel owner;

    PlayAction2(PlayerControlPanel owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        PlayerControlPanel.play(owner);
    }
}
