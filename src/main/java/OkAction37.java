/*
 * SettingsDialog21.validateDialog decides the outcome: when it fails the dialog stays open for
 * correction, and when it passes accepted is set before the dialog is disposed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** OK button of the threshold dialog: closes it as accepted when its values are valid. */
class OkAction37 extends AbstractAction {
    OkAction37(SettingsDialog21 owner) {
        this.owner = owner;
    }

    final SettingsDialog21 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        if (SettingsDialog21.validateDialog(owner)) {
            owner.accepted = true;
            owner.dispose();
        }
    }
}
