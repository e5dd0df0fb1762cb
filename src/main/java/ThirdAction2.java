/*
 * Clears the form dialog's accepted flag before disposing it, so code that reads accepted after
 * the dialog closes sees false.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Cancel button of the form dialog: closes it unaccepted. */
class ThirdAction2 extends AbstractAction {
    ThirdAction2(FormDialog owner) {
        this.owner = owner;
    }

    final FormDialog owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}
