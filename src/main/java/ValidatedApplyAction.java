import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Event handler that confirms the data and closes this dialog. **/
class ValidatedApplyAction extends AbstractAction {
    final SettingsDialog3 dialog;

    ValidatedApplyAction(final SettingsDialog3 dialog) {
        this.dialog = dialog;
    }

    /**
     * Calls the {@link SettingsDialog3#isValid(SettingsDialog3)} method to check
     * the data before marking the dialog as confirmed and closing it.
     * 
     * @param event
     *            the event object
     */
    @Override
    public void actionPerformed(final ActionEvent event) {
        if (SettingsDialog3.isValid(dialog) == false)
            return;
        dialog.confirmed = true;
        dialog.dispose();
    }
}
