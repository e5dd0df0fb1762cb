/*
 * Forwards each action event to the static ValueRowPanel.stepFee for its row, always passing true
 * as the direction argument.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Steps the third value of a profile row one way; repeated while held. */
class TaxAction extends AbstractAction {

    final ValueRowPanel owner;

    TaxAction(ValueRowPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ValueRowPanel.stepFee(owner, true);
    }
}
