import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Limit button of the curve settings bar: steps the panel's history forward. */
class ResetHAction extends AbstractAction {
    ResetHAction(SettingsPanel12 owner) {
        this.owner = owner;
    }

    final SettingsPanel12 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingsPanel12.invokeRedo(owner);
    }
}
