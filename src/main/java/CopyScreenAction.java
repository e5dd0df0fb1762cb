/*
 * Hands each click to the static ControlPanel5.invokeCopyRegion along with its owning panel; the
 * event itself is not used.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The copy button of the canvas controls: copies the canvas to the clipboard. */
class CopyScreenAction extends AbstractAction {
    final ControlPanel5 owner;

    CopyScreenAction(ControlPanel5 owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel5.invokeCopyRegion(owner);
    }
}
