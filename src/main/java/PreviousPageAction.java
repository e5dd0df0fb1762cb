/*
 * Decrements the FileImportDialog's step, then reloads and refreshes it, the mirror of
 * NextPageAction2. The step value is not range-checked in this class.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PreviousPageAction extends AbstractAction {
    final FileImportDialog dialog;

    PreviousPageAction(final FileImportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        dialog.step--;
        dialog.reloadData();
        dialog.refresh();
    }
}
