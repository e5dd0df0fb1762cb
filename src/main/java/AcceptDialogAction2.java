/*
 * Accept handler for SettingsDialog20: if checkSettings rejects the owner the dialog stays open;
 * otherwise it is marked accepted, then disposed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptDialogAction2 extends AbstractAction {
    AcceptDialogAction2(SettingsDialog20 owner) {
        this.owner = owner;
    }

    final SettingsDialog20 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        if (!SettingsDialog20.checkSettings(owner)) {
            return;
        }
        owner.accepted = true;
        owner.dispose();
    }
}
