/*
 * If AngleDialog.isInputAccepted rejects the input, the dialog stays open; otherwise accepted is
 * set true before dispose, so it can still be read once the dialog is closed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Accepts the AngleDialog once its input passes the check. */
class AngleAcceptAction extends AbstractAction {
    final AngleDialog owner;

    AngleAcceptAction(AngleDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (AngleDialog.isInputAccepted(owner)) {
            owner.accepted = true;
            owner.dispose();
        }
    }
}
