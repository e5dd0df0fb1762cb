/*
 * Forwards each event to the owning ColorSettingsPanel's toggleEnable; the action keeps only that
 * owner reference.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Switches the ring of the chart dialog's recorder settings on or off. */
class ToggleEnableAction extends AbstractAction {

    final ColorSettingsPanel owner;

    ToggleEnableAction(ColorSettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.toggleEnable();
    }
}
