/*
 * Each action event calls the static PlayerControlPanel.stop with the owning panel; whatever it
 * switches is kept there, not here.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The stop button of the player controls: switches the viewer's second drag mode on or off. */
class StopAction2 extends AbstractAction {
    final PlayerControlPanel owner;

    StopAction2(PlayerControlPanel owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        PlayerControlPanel.stop(owner);
    }
}
