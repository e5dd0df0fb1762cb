/*
 * Each firing calls ValueRowPanel.stepFee once with false for the row given at construction, so
 * holding steps once per firing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Steps the third value of a profile row the other way; repeated while held. */
class FeeAction extends AbstractAction {

    final ValueRowPanel owner;

    FeeAction(ValueRowPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ValueRowPanel.stepFee(owner, false);
    }
}
