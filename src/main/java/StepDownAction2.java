/*
 * Each press calls the static OptionsPanel.zoomInFor with the owning options panel; this action
 * keeps no state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The zoom-in button of a plot window's options bar. */
class StepDownAction2 extends AbstractAction {
    final OptionsPanel owner;

    StepDownAction2(OptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        OptionsPanel.zoomInFor(owner);
    }
}
