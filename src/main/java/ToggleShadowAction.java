/*
 * Forwards each event to the owning ColorSettingsPanel's toggleShadow; the action keeps only that
 * owner reference.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Switches the shadow of the chart dialog's recorder settings on or off. */
class ToggleShadowAction extends AbstractAction {

    final ColorSettingsPanel owner;

    ToggleShadowAction(ColorSettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.toggleShadow();
    }
}
