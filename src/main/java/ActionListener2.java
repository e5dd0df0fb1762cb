/*
 * Swing action that forwards every press to its tool bar panel's performAction; it ignores the
 * event and keeps no state beyond that panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Action button of a window's tool bar: runs the window's menu bar action. */
class ActionListener2 extends AbstractAction {
    ActionListener2(ToolbarPanel6 owner) {
        this.owner = owner;
    }

    final ToolbarPanel6 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.performAction();
    }
}
