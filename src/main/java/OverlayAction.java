/*
 * Action that passes each activation, with the panel given at construction, to the static
 * ControlPanel5.invokeToggleOverlay, where the overlay is switched.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The overlay button of the canvas controls: shows or hides the overlay. */
class OverlayAction extends AbstractAction {
    final ControlPanel5 owner;

    OverlayAction(ControlPanel5 owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel5.invokeToggleOverlay(owner);
    }
}
