/*
 * Action that passes each activation to pickOutlineColor on its ColorSettingsPanel, where the
 * outline colour is chosen and kept.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Picks the outline colour of the chart dialog's recorder settings. */
class PickOutlineAction extends AbstractAction {

    final ColorSettingsPanel owner;

    PickOutlineAction(ColorSettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.pickOutlineColor();
    }
}
