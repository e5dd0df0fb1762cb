/*
 * Swing action that passes every activation to OptionsPanel.zoomResetFor with the panel it was
 * built for.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The full-view button of a plot window's options bar. */
class ResetAction4 extends AbstractAction {
    final OptionsPanel owner;

    ResetAction4(OptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        OptionsPanel.zoomResetFor(owner);
    }
}
