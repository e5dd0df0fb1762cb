/*
 * Holds the SettingsPanel12 it was built for and forwards every event to
 * SettingsPanel12.incrementFor, so a click and each repeat timer tick step the same way.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Increment button of the curve settings bar (also fired by its repeat timer). */
class IncrementAction2 extends AbstractAction {
    IncrementAction2(SettingsPanel12 owner) {
        this.owner = owner;
    }

    final SettingsPanel12 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingsPanel12.incrementFor(owner);
    }
}
