/*
 * Clears dirty on the FJ it was built with, then disposes it, so dirty reads false after closing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Cancel button of the item editor: closes without a change. */
class CancelAction28 extends AbstractAction {
    final FJ owner;

    CancelAction28(FJ owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.dirty = false;
        owner.dispose();
    }
}
