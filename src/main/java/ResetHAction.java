/*
 * Swing action that passes every activation to SettingsPanel12.invokeRedo with its panel; the
 * owner field is set once, in the constructor.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Limit button of the curve settings bar: resets the file's limit. */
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
