/*
 * Disposes the OptionsDialog2 without setting its changed flag, unlike ValidatedConfirmAction,
 * which sets it first.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseFormAction extends AbstractAction {
    final OptionsDialog2 dialog;

    CloseFormAction(final OptionsDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        dialog.dispose();
    }
}
