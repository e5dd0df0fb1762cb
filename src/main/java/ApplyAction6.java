/*
 * ResultsDialog2.isValid gates the close: on failure the dialog stays open with checked untouched,
 * and on success checked is set before dispose.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The apply button of the results window: its entries, once checked, are taken. */
class ApplyAction6 extends AbstractAction {
    final ResultsDialog2 dialog;

    ApplyAction6(ResultsDialog2 dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (!ResultsDialog2.isValid(dialog)) {
            return;
        }
        dialog.checked = true;
        dialog.dispose();
    }
}
