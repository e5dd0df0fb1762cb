/*
 * Action that passes each activation to pickShadowColor on its ColorSettingsPanel, where the
 * shadow colour is chosen and kept.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Picks the shadow colour of the chart dialog's recorder settings. */
class PickShadowAction extends AbstractAction {

    final ColorSettingsPanel owner;

    PickShadowAction(ColorSettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.pickShadowColor();
    }
}
