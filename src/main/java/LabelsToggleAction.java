/*
 * Each event calls toggleFlag on the SettingsPanel9 this action was built for; the event's
 * contents are ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Flag check box of the display settings bar. */
class LabelsToggleAction extends AbstractAction {
    LabelsToggleAction(SettingsPanel9 owner) {
        this.owner = owner;
    }

    final SettingsPanel9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.toggleFlag();
    }
}
