/*
 * Swing action that passes every activation to RotationPanel.rotateRight with the panel it was
 * built for.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Right button of the rotation bar: turns the selected model one step down. */
class RotateRightAction extends AbstractAction {
    RotateRightAction(RotationPanel owner) {
        this.owner = owner;
    }

    final RotationPanel owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        RotationPanel.rotateRight(owner);
    }
}
