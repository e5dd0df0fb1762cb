/*
 * Each click and each repeat calls ValueRowPanel.stepLeft for this row, always with true as its
 * second argument.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Moves the start of a profile row one step back; repeated while held. */
class LeftRepeatAction extends AbstractAction {

    final ValueRowPanel owner;

    LeftRepeatAction(ValueRowPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ValueRowPanel.stepLeft(owner, true);
    }
}
