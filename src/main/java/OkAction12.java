/*
 * When isValid fails, the handler returns with the dialog still open and confirmed unchanged.
 * Otherwise confirmed is set before dispose, so it can be read after the dialog closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** OK button of the settings dialog: checks the input, confirms and closes. */
class OkAction12 extends AbstractAction {
    final SettingsDialog34 owner;

    OkAction12(SettingsDialog34 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (!SettingsDialog34.isValid(owner)) return;
        owner.confirmed = true;
        owner.dispose();
    }
}
