/*
 * The dialog closes only after TabbedSettingsDialog.isValid passes. Accepted is set first, so once
 * the dialog is disposed the flag tells the caller the OK path completed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The OK button of the tabbed settings dialog: accepts and closes it when its values are valid. */
class OkAction2 extends AbstractAction {
    final TabbedSettingsDialog dialog;

    OkAction2(TabbedSettingsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (TabbedSettingsDialog.isValid(dialog)) {
            dialog.accepted = true;
            dialog.dispose();
        }
    }
}
