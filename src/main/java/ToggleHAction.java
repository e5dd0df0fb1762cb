/*
 * Forwards each event to the static SettingsPanel12.invokeUndo with the panel given at
 * construction, so the check box runs that method.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Limit check box of the curve settings bar: switches the file's limit on or off. */
class ToggleHAction extends AbstractAction {
    ToggleHAction(SettingsPanel12 owner) {
        this.owner = owner;
    }

    final SettingsPanel12 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingsPanel12.invokeUndo(owner);
    }
}
