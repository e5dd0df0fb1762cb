/*
 * OptionsDialog.validate guards the close: on failure nothing changes and the dialog stays open,
 * and on success accepted is set before the dialog is disposed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** OK button of the options dialog: checks the input, accepts and closes. */
class OkAction19 extends AbstractAction {
    final OptionsDialog owner;

    OkAction19(OptionsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (!OptionsDialog.validate(owner)) return;
        owner.accepted = true;
        owner.dispose();
    }
}
