/*
 * Button action that forwards each firing to OptionsPanel.scrollUpFor for the options panel it was
 * built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** One step of the scroll-up button of a plot window's options bar: the first column shown moves on. */
class ScrollUpAction extends AbstractAction {
    final OptionsPanel owner;

    ScrollUpAction(OptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        OptionsPanel.scrollUpFor(owner);
    }
}
