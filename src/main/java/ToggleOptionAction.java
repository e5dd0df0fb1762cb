/*
 * Forwards each event to the owning ControlPanel3's toggleOption; the action holds no state beyond
 * that reference.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Option check box of the report's ratio bar. */
class ToggleOptionAction extends AbstractAction {
    ToggleOptionAction(ControlPanel3 owner) {
        this.owner = owner;
    }

    final ControlPanel3 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.toggleOption();
    }
}
