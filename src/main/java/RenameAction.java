/*
 * Each action event calls the static PresetDialog.invokeRename with the dialog, directly, without
 * queueing or reading the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Renames the selected preset of a PresetDialog. */
class RenameAction extends AbstractAction {
    final PresetDialog owner;

    RenameAction(PresetDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        PresetDialog.invokeRename(owner);
    }
}
