/*
 * Action that closes a UnitValueDialog only when UnitValueDialog.isValidInput returns true. It
 * sets accepted before disposing; invalid input leaves the dialog open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmReplaceAction extends AbstractAction {

    final UnitValueDialog owner;

    ConfirmReplaceAction(UnitValueDialog dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (UnitValueDialog.isValidInput(this.owner)) {
            this.owner.accepted = true;
            this.owner.dispose();
        }
    }
}
