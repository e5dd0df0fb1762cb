/*
 * Action that runs SettingsDialog13.runValidation first. Only on a true result does it set
 * confirmed and dispose the dialog; otherwise the dialog stays open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmPrintAction extends AbstractAction {

    final SettingsDialog13 owner;

    ConfirmPrintAction(SettingsDialog13 dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (SettingsDialog13.runValidation(this.owner)) {
            this.owner.confirmed = true;
            this.owner.dispose();
        }
    }
}
