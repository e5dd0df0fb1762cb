/*
 * Swing action that passes every activation to OptionsPanel.panModeFor with the panel given at
 * construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The pan button of a plot window's options bar. */
class RewindAction3 extends AbstractAction {
    final OptionsPanel owner;

    RewindAction3(OptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        OptionsPanel.panModeFor(owner);
    }
}
