/*
 * SettingsDialog32.isRangeValid decides the outcome: an invalid range leaves the dialog open with
 * accepted unchanged, and a valid one sets accepted and then disposes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** OK button of SettingsDialog32: closes it as accepted when its range is valid. */
class OkAction6 extends AbstractAction {
    OkAction6(SettingsDialog32 owner) {
        this.owner = owner;
    }

    final SettingsDialog32 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        if (SettingsDialog32.isRangeValid(owner)) {
            owner.accepted = true;
            owner.dispose();
        }
    }
}
