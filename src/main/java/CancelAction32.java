/*
 * Disposes the given ParameterDialog on an action event without changing any of its fields, unlike
 * the validated confirm path.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction32 extends AbstractAction {
    final ParameterDialog dialog;

    CancelAction32(final ParameterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        dialog.dispose();
    }
}
