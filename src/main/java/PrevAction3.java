/*
 * Action that passes each activation, with the panel given at construction, to the static
 * PlayerControlPanel.previous.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The previous button of the player controls: the viewer's third command. */
class PrevAction3 extends AbstractAction {
    final PlayerControlPanel owner;

    PrevAction3(PlayerControlPanel owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        PlayerControlPanel.previous(owner);
    }
}
