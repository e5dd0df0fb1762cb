/*
 * Forwards each firing, from the button or the repeat timer, to the static
 * SettingsPanel12.decrementFor with its bar; it keeps no state, so every firing steps once.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Decrement button of the curve settings bar (also fired by its repeat timer). */
class DecrementAction2 extends AbstractAction {
    DecrementAction2(SettingsPanel12 owner) {
        this.owner = owner;
    }

    final SettingsPanel12 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingsPanel12.decrementFor(owner);
    }
}
