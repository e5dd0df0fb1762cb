/*
 * Forwards each event to the static PlayerControlPanel.toggleFlagOf with the panel given at
 * construction, holding no state of its own.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The toggle button of the player controls: shows or hides the viewer's extra marks. */
class ToggleAction4 extends AbstractAction {
    final PlayerControlPanel owner;

    ToggleAction4(PlayerControlPanel owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        PlayerControlPanel.toggleFlagOf(owner);
    }
}
