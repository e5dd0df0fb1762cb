/*
 * Disposes the TabbedSettingsDialog it was built with and sets no field on it, so the dialog
 * closes with its state unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of the tabbed settings dialog: closes it without accepting. */
class CancelAction2 extends AbstractAction {
    final TabbedSettingsDialog dialog;

    CancelAction2(TabbedSettingsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}
