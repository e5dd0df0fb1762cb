/*
 * Each firing hands its panel to the static ControlPanel3.toggleBottomModeFor; the action keeps no
 * state besides that panel and ignores the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Bottom-mode button of the report's ratio bar: switches the bottom mode. */
class BottomModeAction extends AbstractAction {
    BottomModeAction(ControlPanel3 owner) {
        this.owner = owner;
    }

    final ControlPanel3 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        ControlPanel3.toggleBottomModeFor(owner);
    }
}
