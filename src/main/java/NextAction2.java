/*
 * Each press calls PlayerControlPanel's static next for the owner. The action keeps only that
 * reference and takes nothing from the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The next button of the player controls: switches the viewer's first drag mode on or off. */
class NextAction2 extends AbstractAction {
    final PlayerControlPanel owner;

    NextAction2(PlayerControlPanel owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        PlayerControlPanel.next(owner);
    }
}
