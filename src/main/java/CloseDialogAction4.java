/*
 * Disposes the owning SettingsDialog20 without touching its accepted flag, so that flag keeps
 * whatever value it held.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseDialogAction4 extends AbstractAction {
    CloseDialogAction4(SettingsDialog20 owner) {
        this.owner = owner;
    }

    final SettingsDialog20 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.dispose();
    }
}
