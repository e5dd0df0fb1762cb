/*
 * Action that passes each activation, with the options bar it belongs to, to the static
 * OptionsPanel.zoomOutFor.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The zoom-out button of a plot window's options bar. */
class PauseAction2 extends AbstractAction {
    final OptionsPanel owner;

    PauseAction2(OptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        OptionsPanel.zoomOutFor(owner);
    }
}
