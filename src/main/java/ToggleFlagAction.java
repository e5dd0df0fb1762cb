/*
 * Forwards each event to the owning SettingsPanel12's toggleH; the check box's own selected state
 * is not read here.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Second check box of the curve settings bar: shows or hides the second curve. */
class ToggleFlagAction extends AbstractAction {
    ToggleFlagAction(SettingsPanel12 owner) {
        this.owner = owner;
    }

    final SettingsPanel12 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.toggleH();
    }
}
