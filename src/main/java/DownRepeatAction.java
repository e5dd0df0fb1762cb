/*
 * Delegates each firing, from a click or a repeat, to the static ColorSettingsPanel.stepDown with
 * its panel; the action keeps no state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Lowers the amount of the recorder settings by one tick; repeated while the button is held. */
class DownRepeatAction extends AbstractAction {

    final ColorSettingsPanel owner;

    DownRepeatAction(ColorSettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ColorSettingsPanel.stepDown(owner);
    }
}
