/*
 * Delegates to the static PresetDialog.invokeClearNameField with its dialog; the action keeps no
 * state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Starts a new preset from the name field of a PresetDialog. */
class DeleteAction extends AbstractAction {
    final PresetDialog owner;

    DeleteAction(PresetDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        PresetDialog.invokeClearNameField(owner);
    }
}
