/*
 * Each click calls toggleOption on the settings panel given at construction. The event is not
 * read, and no state is kept here.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Option check box of the display settings bar. */
class HiddenToggleAction extends AbstractAction {
    HiddenToggleAction(SettingsPanel9 owner) {
        this.owner = owner;
    }

    final SettingsPanel9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.toggleOption();
    }
}
