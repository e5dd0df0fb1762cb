/*
 * Forwards each event to the static ToolPanel.toggleFrom with the tool panel given at
 * construction; the switching happens there.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Check box of the chart window's tool bar: switch the range plot's grid and redraw it. */
class ToggleAction6 extends AbstractAction {
    final ToolPanel owner;

    ToggleAction6(ToolPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ToolPanel.toggleFrom(owner);
    }
}
