/*
 * Holds a ControlRowOne and passes it to the static ControlRowOne.refreshFromAction whenever
 * fired; the event itself is ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Refreshes a ControlRowOne and its window. */
class ClearAction3 extends AbstractAction {
    final ControlRowOne owner;

    ClearAction3(ControlRowOne owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlRowOne.refreshFromAction(owner);
    }
}
