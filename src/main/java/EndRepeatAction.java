/*
 * Each firing calls ValueRowPanel.stepRight once with true for the row given at construction, so a
 * held button steps once per firing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Moves the end of a profile row one step back; repeated while held. */
class EndRepeatAction extends AbstractAction {

    final ValueRowPanel owner;

    EndRepeatAction(ValueRowPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ValueRowPanel.stepRight(owner, true);
    }
}
