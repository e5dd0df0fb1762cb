/*
 * Forwards the action event unchanged to SettingsDialog26.onModeChanged, so all mode-switching
 * logic lives in the dialog and this action only routes it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Passes the mode switch of a SettingsDialog26 to the dialog. */
class ModeAction extends AbstractAction {
    final SettingsDialog26 owner;

    ModeAction(SettingsDialog26 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onModeChanged(event);
    }
}
