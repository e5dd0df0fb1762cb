/*
 * Close action that returns early when SeriesSettingsDialog2.checkInput fails, so only a dialog
 * that passes the check gets confirmed set to true and is disposed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closing button of the second series settings window: once its table is valid, keeps the values and closes. */
class SeriesSettings2CloseAction extends AbstractAction {
    final SeriesSettingsDialog2 owner;

    SeriesSettings2CloseAction(SeriesSettingsDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (!SeriesSettingsDialog2.checkInput(owner)) return;
        owner.confirmed = true;
        owner.dispose();
    }
}
