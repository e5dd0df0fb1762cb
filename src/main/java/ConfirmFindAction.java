/*
 * Action that closes an OptionsDialog3 only when OptionsDialog3.checkValid returns true. It sets
 * accepted before disposing; when the check fails, nothing changes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmFindAction extends AbstractAction {

    final OptionsDialog3 owner;

    ConfirmFindAction(OptionsDialog3 dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (OptionsDialog3.checkValid(this.owner)) {
            this.owner.accepted = true;
            this.owner.dispose();
        }
    }
}
