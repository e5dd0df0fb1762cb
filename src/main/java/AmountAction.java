/*
 * Each firing calls ValueRowPanel.stepDiscount on its owner and always passes true, so every
 * firing steps in the same direction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Steps the second value of a profile row one way; repeated while held. */
class AmountAction extends AbstractAction {

    final ValueRowPanel owner;

    AmountAction(ValueRowPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ValueRowPanel.stepDiscount(owner, true);
    }
}
