/*
 * Holds the SettingsPanel9 it was built for and forwards every event to
 * SettingsPanel9.incrementFor, so a click and each repeat timer tick step the same way.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Increment button of the display settings bar (also fired by its repeat timer). */
class IncrementAction extends AbstractAction {
    IncrementAction(SettingsPanel9 owner) {
        this.owner = owner;
    }

    final SettingsPanel9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingsPanel9.incrementFor(owner);
    }
}
