/*
 * Each action event calls the static ValueRowPanel.stepAmount with the row and false as the
 * direction flag, one step per firing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Steps the value of a profile row the other way; repeated while held. */
class RangeAction extends AbstractAction {

    final ValueRowPanel owner;

    RangeAction(ValueRowPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ValueRowPanel.stepAmount(owner, false);
    }
}
