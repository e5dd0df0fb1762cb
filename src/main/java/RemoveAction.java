/*
 * Each button action calls the static ConfigListDialog.refreshFrom with the dialog it was built
 * with, directly and without queueing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Reload button of the item settings list: show the items again, dropping the edits not applied. */
class RemoveAction extends AbstractAction {
    final ConfigListDialog owner;

    RemoveAction(ConfigListDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ConfigListDialog.refreshFrom(owner);
    }
}
