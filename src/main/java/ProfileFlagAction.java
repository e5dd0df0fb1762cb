/*
 * Each check box action calls SettingsPanel4.invokeSaveFlag with the panel; the action reads
 * nothing from the event itself.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The first flag of the chart dialog's profile, kept when its check box changes. */
class ProfileFlagAction extends AbstractAction {

    final SettingsPanel4 owner;

    ProfileFlagAction(SettingsPanel4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SettingsPanel4.invokeSaveFlag(owner);
    }
}
