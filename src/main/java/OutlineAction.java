/*
 * Action that passes every activation to toggleOutline on the ColorSettingsPanel it was built
 * with, so the switching itself happens in the panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Switches the outline of the chart dialog's recorder settings on or off. */
class OutlineAction extends AbstractAction {

    final ColorSettingsPanel owner;

    OutlineAction(ColorSettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.toggleOutline();
    }
}
