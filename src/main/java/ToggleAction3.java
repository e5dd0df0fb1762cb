/*
 * Forwards each event to the owning SettingsPanel12's toggleFlag; the check box's own selected
 * state is not read here.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** First check box of the curve settings bar: shows or hides the first curve. */
class ToggleAction3 extends AbstractAction {
    ToggleAction3(SettingsPanel12 owner) {
        this.owner = owner;
    }

    final SettingsPanel12 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.toggleFlag();
    }
}
