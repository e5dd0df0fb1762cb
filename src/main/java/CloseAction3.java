/*
 * Disposes the ConfigListDialog when fired and reads nothing from it first.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Cancel button of the item settings list: close it. */
class CloseAction3 extends AbstractAction {
    final ConfigListDialog owner;

    CloseAction3(ConfigListDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.dispose();
    }
}
