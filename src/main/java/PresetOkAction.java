/*
 * OK action that sets confirmed before dispose, so the flag is already true once the dialog is
 * gone.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Accepts and closes the PresetDialog. */
class PresetOkAction extends AbstractAction {
    final PresetDialog owner;

    PresetOkAction(PresetDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.confirmed = true;
        owner.dispose();
    }
}
