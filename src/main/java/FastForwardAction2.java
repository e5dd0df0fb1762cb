/*
 * Each firing calls the static OptionsPanel.clearModeFor with the panel given at construction; the
 * event's source and command are ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of a plot window's options bar: leaves the zoom-box or pan mode. */
class FastForwardAction2 extends AbstractAction {
    final OptionsPanel owner;

    FastForwardAction2(OptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        OptionsPanel.clearModeFor(owner);
    }
}
