/*
 * OK action for SettingsDialog22. When checkInput accepts the owner's values, it sets confirmed
 * and disposes the dialog; otherwise nothing happens and the dialog stays open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** OK button of SettingsDialog22: closes it as confirmed when its values are valid. */
class ConfirmAction6 extends AbstractAction {
    ConfirmAction6(SettingsDialog22 owner) {
        this.owner = owner;
    }

    final SettingsDialog22 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        if (SettingsDialog22.checkInput(owner)) {
            owner.confirmed = true;
            owner.dispose();
        }
    }
}
