/*
 * Swing action that hands its ControlPanel3 to ControlPanel3.toggleTopModeFor; the event's source
 * and modifiers are not used.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Top-mode button of the report's ratio bar: switches the top mode. */
class TopModeAction extends AbstractAction {
    TopModeAction(ControlPanel3 owner) {
        this.owner = owner;
    }

    final ControlPanel3 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        ControlPanel3.toggleTopModeFor(owner);
    }
}
