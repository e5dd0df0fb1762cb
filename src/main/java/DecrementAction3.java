/*
 * Forwards each firing, from the button or the repeat timer, to the static
 * ControlPanel3.decrementFor with its bar; it keeps no state, so every firing steps once.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Decrement button of the report's ratio bar (also fired by its repeat timer). */
class DecrementAction3 extends AbstractAction {
    DecrementAction3(ControlPanel3 owner) {
        this.owner = owner;
    }

    final ControlPanel3 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        ControlPanel3.decrementFor(owner);
    }
}
