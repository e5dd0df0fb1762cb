/*
 * Each firing hands its owner to the static ControlPanel5.invokeToggleAltOverlay; the action holds
 * no other state, so repeated presses just call it again.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The second overlay button of the canvas controls: shows or hides the second overlay. */
class AltOverlayAction extends AbstractAction {
    final ControlPanel5 owner;

    AltOverlayAction(ControlPanel5 owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel5.invokeToggleAltOverlay(owner);
    }
}
