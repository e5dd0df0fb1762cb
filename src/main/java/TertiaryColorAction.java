/*
 * Forwards each button press to the owning SettingsPanel9's chooseColor3; the action keeps no
 * state of its own.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Third colour button of the display settings bar. */
class TertiaryColorAction extends AbstractAction {
    TertiaryColorAction(SettingsPanel9 owner) {
        this.owner = owner;
    }

    final SettingsPanel9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.chooseColor3();
    }
}
