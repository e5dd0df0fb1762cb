/*
 * Cancel action that clears confirmed and then disposes the PresetDialog, so a caller reading
 * confirmed afterwards sees a refusal.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the PresetDialog without accepting it. */
class PresetCancelAction extends AbstractAction {
    final PresetDialog owner;

    PresetCancelAction(PresetDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.confirmed = false;
        owner.dispose();
    }
}
