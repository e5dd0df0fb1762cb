/*
 * Hands every check box change to the static SettingsPanel4.invokeSaveFlagTwo for the panel given
 * at construction. The event's contents are ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The second flag of the chart dialog's profile, kept when its check box changes. */
class Flag2Action extends AbstractAction {

    final SettingsPanel4 owner;

    Flag2Action(SettingsPanel4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SettingsPanel4.invokeSaveFlagTwo(owner);
    }
}
