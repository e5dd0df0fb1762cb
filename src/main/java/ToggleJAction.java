/*
 * Forwards each event to the owning SettingsPanel12's toggleJ; the check box's own selected state
 * is not read here.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Third check box of the curve settings bar: shows or hides the third curve. */
class ToggleJAction extends AbstractAction {
    ToggleJAction(SettingsPanel12 owner) {
        this.owner = owner;
    }

    final SettingsPanel12 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.toggleJ();
    }
}
