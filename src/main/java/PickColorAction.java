/*
 * Action that passes each activation to pickColor on the ColorSettingsPanel it was built with;
 * choosing and storing the colour happen there.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Picks the ring colour of the chart dialog's recorder settings. */
class PickColorAction extends AbstractAction {

    final ColorSettingsPanel owner;

    PickColorAction(ColorSettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.pickColor();
    }
}
