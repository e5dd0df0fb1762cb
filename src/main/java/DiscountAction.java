/*
 * Delegates to the static ValueRowPanel.stepDiscount with false, which selects the other
 * direction; the action keeps no state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Steps the second value of a profile row the other way; repeated while held. */
class DiscountAction extends AbstractAction {

    final ValueRowPanel owner;

    DiscountAction(ValueRowPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ValueRowPanel.stepDiscount(owner, false);
    }
}
