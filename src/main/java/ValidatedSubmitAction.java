import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Submit action that marks the dialog as accepted and closes it if the
 * {@link ParameterDialog2#checkValid(ParameterDialog2)} method does not find
 * any problems with the data.
 **/
class ValidatedSubmitAction extends AbstractAction {
    final ParameterDialog2 dialog;

    ValidatedSubmitAction(final ParameterDialog2 dialog) {
        this.dialog = dialog;
    }

    /**
     * Calls the {@link ParameterDialog2#checkValid(ParameterDialog2)} method to
     * check the data before accepting the result and closing the dialog.
     * 
     * @param event
     *            the event object
     **/
    @Override
    public void actionPerformed(final ActionEvent event) {
        if (ParameterDialog2.checkValid(dialog) == false)
            return;
        dialog.accepted = true;
        dialog.dispose();
    }
}
