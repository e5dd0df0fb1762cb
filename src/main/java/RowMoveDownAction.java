/*
 * Swing action that, when fired, passes its ValueRowPanel and the command from
 * ProfilePanel.moveDownCommand to ValueRowPanel.invokeApplyAdjustment.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Moves a profile row one place down the list. */
class RowMoveDownAction extends AbstractAction {

    final ValueRowPanel owner;

    RowMoveDownAction(ValueRowPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ValueRowPanel.invokeApplyAdjustment(owner, ProfilePanel.moveDownCommand());
    }
}
