/*
 * Action that hands every activation to the static ControlRowOne.applyFromAction, passing the row
 * it was built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Applies the option switch of a ControlRowOne. */
class OptionAction extends AbstractAction {
    final ControlRowOne owner;

    OptionAction(ControlRowOne owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlRowOne.applyFromAction(owner);
    }
}
