/*
 * Each firing calls ValueRowPanel.stepAmount on its owner and always passes true, so every firing
 * steps in the same direction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Steps the value of a profile row one way; repeated while held. */
class BigEditAction extends AbstractAction {

    final ValueRowPanel owner;

    BigEditAction(ValueRowPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ValueRowPanel.stepAmount(owner, true);
    }
}
