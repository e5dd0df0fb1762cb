/*
 * Disposes the given ParameterDialog2 without touching its accepted flag. ValidatedSubmitAction is
 * the path that sets that flag before closing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Event handler that closes this dialog. **/
class CloseAction5 extends AbstractAction {
    final ParameterDialog2 dialog;

    CloseAction5(final ParameterDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        dialog.dispose();
    }
}
