/*
 * A Swing action bound to one ValuePanel; each press hands that panel to ValuePanel.increaseFrom,
 * which changes the value.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Up button of the chart dialog's value panel: raise the value by one tick. */
class IncreaseAction2 extends AbstractAction {
    final ValuePanel owner;

    IncreaseAction2(ValuePanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ValuePanel.increaseFrom(owner);
    }
}
