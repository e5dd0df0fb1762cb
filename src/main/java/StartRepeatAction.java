/*
 * Each action event calls the static ValueRowPanel.stepRight with the owning panel and false, one
 * step per event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Moves the end of a profile row one step on; repeated while held. */
class StartRepeatAction extends AbstractAction {

    final ValueRowPanel owner;

    StartRepeatAction(ValueRowPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ValueRowPanel.stepRight(owner, false);
    }
}
