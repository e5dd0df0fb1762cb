/*
 * Delegates each action straight to the owning SettingsPanel9's enableCheck, ignoring the event
 * itself.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class InvokeHandlerAction extends AbstractAction {
    InvokeHandlerAction(SettingsPanel9 owner) {
        this.owner = owner;
    }

    final SettingsPanel9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.enableCheck();
    }
}
