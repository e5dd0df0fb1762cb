/*
 * Swing action that, when fired, passes its ValueRowPanel and the command from
 * ProfilePanel.moveUpCommand to ValueRowPanel.invokeApplyAdjustment.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Moves a profile row one place up the list. */
class RowMoveUpAction extends AbstractAction {

    final ValueRowPanel owner;

    RowMoveUpAction(ValueRowPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ValueRowPanel.invokeApplyAdjustment(owner, ProfilePanel.moveUpCommand());
    }
}
