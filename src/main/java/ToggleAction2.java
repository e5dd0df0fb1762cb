/*
 * Forwards each event to the static ToggleBarPanel.toggleFrom with the bar given at construction;
 * the switching and redrawing happen there.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Check box of the chart dialog's toggle bar: switch the option and redraw the charts. */
class ToggleAction2 extends AbstractAction {
    final ToggleBarPanel owner;

    ToggleAction2(ToggleBarPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ToggleBarPanel.toggleFrom(owner);
    }
}
