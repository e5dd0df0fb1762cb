/*
 * OK action of a FormDialog: the dialog is marked accepted and disposed only when
 * FormDialog.showWarningFor returns true; otherwise it stays open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** OK button of the form dialog: closes it as accepted. */
class SecondAction2 extends AbstractAction {
    SecondAction2(FormDialog owner) {
        this.owner = owner;
    }

    final FormDialog owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        if (FormDialog.showWarningFor(owner)) {
            owner.accepted = true;
            owner.dispose();
        }
    }
}
