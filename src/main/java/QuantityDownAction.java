/*
 * Each action event calls the static OptionsPanel.gainDownFor once with the panel given at
 * construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** One step of the gain-down button of a plot window's options bar. */
class QuantityDownAction extends AbstractAction {
    final OptionsPanel owner;

    QuantityDownAction(OptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        OptionsPanel.gainDownFor(owner);
    }
}
