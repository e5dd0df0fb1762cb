/*
 * Button action that forwards each firing to OptionsPanel.scrollDownFor for the options panel it
 * was built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** One step of the scroll-down button of a plot window's options bar: the first column shown moves back. */
class ScrollDownAction extends AbstractAction {
    final OptionsPanel owner;

    ScrollDownAction(OptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        OptionsPanel.scrollDownFor(owner);
    }
}
