/*
 * Disposes the ValueSettingsDialog it was built with and sets none of its fields first, so closing
 * leaves the dialog's state unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of the value settings dialog: closes it without accepting. */
class CancelAction27 extends AbstractAction {
    final ValueSettingsDialog dialog;

    CancelAction27(ValueSettingsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}
