/*
 * Closes the FileImportDialog with its enabled flag cleared. WarningAction is the path that sets
 * enabled to true before disposing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideAction extends AbstractAction {
    final FileImportDialog dialog;

    HideAction(final FileImportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        dialog.enabled = false;
        dialog.dispose();
    }
}
