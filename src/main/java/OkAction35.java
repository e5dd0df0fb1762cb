/*
 * OptionsDialog7.isValid decides the outcome: a failure changes nothing and the dialog stays open,
 * and a pass sets accepted and disposes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Accepts the OptionsDialog7 once its input passes the check. */
class OkAction35 extends AbstractAction {
    final OptionsDialog7 owner;

    OkAction35(OptionsDialog7 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (OptionsDialog7.isValid(owner)) {
            owner.accepted = true;
            owner.dispose();
        }
    }
}
