/*
 * Action that closes its SettingsDialog14 by disposing it and sets no flag on the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction15 extends AbstractAction {

    final SettingsDialog14 owner;

    CancelAction15(SettingsDialog14 dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.dispose();
    }
}
