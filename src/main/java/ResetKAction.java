/*
 * Swing action that calls updateValueField on its SettingsPanel12 whenever it fires, and ignores
 * the event's details.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Reset button of the curve settings bar's value: takes the value the panels compute. */
class ResetKAction extends AbstractAction {
    ResetKAction(SettingsPanel12 owner) {
        this.owner = owner;
    }

    final SettingsPanel12 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.updateValueField();
    }
}
