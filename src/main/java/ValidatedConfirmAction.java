import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Event handler that confirms the data and closes this dialog. **/
class ValidatedConfirmAction extends AbstractAction {
    final OptionsDialog2 dialog;

    ValidatedConfirmAction(final OptionsDialog2 dialog) {
        this.dialog = dialog;
    }

    /**
     * Calls the {@link OptionsDialog2#isValid(OptionsDialog2)} method to check
     * the data before marking the dialog as changed and closing it.
     * 
     * @param event
     *            the event object
     **/
    @Override
    public void actionPerformed(final ActionEvent event) {
        if (OptionsDialog2.isValid(dialog) == false)
            return;
        dialog.changed = true;
        dialog.dispose();
    }
}
