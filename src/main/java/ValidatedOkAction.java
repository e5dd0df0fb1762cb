import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Event handler that confirms the data and closes this dialog. **/
class ValidatedOkAction extends AbstractAction {
    final ParameterDialog dialog;

    ValidatedOkAction(final ParameterDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Calls the {@link ParameterDialog#isValid(ParameterDialog)} method to check
     * the data before marking the dialog as confirmed and closing it.
     * 
     * @param event
     *            the event object
     */
    @Override
    public void actionPerformed(final ActionEvent event) {
        if (ParameterDialog.isValid(dialog) == false)
            return;
        dialog.confirmed = true;
        dialog.dispose();
    }
}
