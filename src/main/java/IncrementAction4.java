/*
 * Holds the ControlPanel3 it was built for and forwards every event to ControlPanel3.incrementFor,
 * so a click and each repeat timer tick step the same way.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Increment button of the report's ratio bar (also fired by its repeat timer). */
class IncrementAction4 extends AbstractAction {
    IncrementAction4(ControlPanel3 owner) {
        this.owner = owner;
    }

    final ControlPanel3 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        ControlPanel3.incrementFor(owner);
    }
}
