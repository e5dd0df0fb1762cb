/*
 * Each press calls the static OptionsPanel.boxModeFor with the owning options panel; this action
 * keeps no state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The zoom-box button of a plot window's options bar. */
class StepUpAction2 extends AbstractAction {
    final OptionsPanel owner;

    StepUpAction2(OptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        OptionsPanel.boxModeFor(owner);
    }
}
