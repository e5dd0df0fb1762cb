/*
 * Advances the FileImportDialog's step by one, then reloads its data and refreshes it.
 * Incrementing first means reloadData already sees the new step.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextPageAction2 extends AbstractAction {
    final FileImportDialog dialog;

    NextPageAction2(final FileImportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        dialog.step++;
        dialog.reloadData();
        dialog.refresh();
    }
}
