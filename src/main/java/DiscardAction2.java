/*
 * Closes the dialog by disposing it; nothing in this action reads or stores the dialog's values.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of the options dialog: closes it without accepting. */
class DiscardAction2 extends AbstractAction {
    final OptionsDialog5 dialog;

    DiscardAction2(OptionsDialog5 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}
