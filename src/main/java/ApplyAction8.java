/*
 * saveSelections runs first, then accepted is set, then the dialog is disposed; no check stands
 * between the press and the close.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The apply button of the port dialog: saves the selections and closes it. */
class ApplyAction8 extends AbstractAction {
    final OptionsDialog4 dialog;

    ApplyAction8(OptionsDialog4 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.saveSelections();
        dialog.accepted = true;
        dialog.dispose();
    }
}
