/*
 * Swing action that passes every activation to RotationPanel.rotateLeft with the panel it was
 * built for.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Left button of the rotation bar: turns the selected model one step up. */
class RotateLeftAction extends AbstractAction {
    RotateLeftAction(RotationPanel owner) {
        this.owner = owner;
    }

    final RotationPanel owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        RotationPanel.rotateLeft(owner);
    }
}
