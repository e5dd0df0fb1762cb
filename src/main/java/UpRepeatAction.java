/*
 * Timer or button action that calls ColorSettingsPanel.stepUp on its panel each time it fires; the
 * event is ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Raises the amount of the recorder settings by one tick; repeated while the button is held. */
class UpRepeatAction extends AbstractAction {

    final ColorSettingsPanel owner;

    UpRepeatAction(ColorSettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ColorSettingsPanel.stepUp(owner);
    }
}
