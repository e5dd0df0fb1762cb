/*
 * The dialog's values are persisted first, then modified is set and the dialog disposed, so
 * modified becomes true only after persistFrom has run.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** OK button of the item settings list: store the edits, mark the list modified and close it. */
class MoveUpAction extends AbstractAction {
    final ConfigListDialog owner;

    MoveUpAction(ConfigListDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ConfigListDialog.persistFrom(owner);
        owner.modified = true;
        owner.dispose();
    }
}
