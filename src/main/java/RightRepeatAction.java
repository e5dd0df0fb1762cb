/*
 * Swing action that calls ValueRowPanel.stepLeft with its row and false each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Moves the start of a profile row one step on; repeated while held. */
class RightRepeatAction extends AbstractAction {

    final ValueRowPanel owner;

    RightRepeatAction(ValueRowPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ValueRowPanel.stepLeft(owner, false);
    }
}
