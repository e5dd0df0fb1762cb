/*
 * Forwards each firing, from the button or the repeat timer, to the static
 * SettingsPanel9.decrementFor with its bar; it keeps no state, so every firing steps once.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Decrement button of the display settings bar (also fired by its repeat timer). */
class DecrementAction extends AbstractAction {
    DecrementAction(SettingsPanel9 owner) {
        this.owner = owner;
    }

    final SettingsPanel9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingsPanel9.decrementFor(owner);
    }
}
