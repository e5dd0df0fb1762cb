/*
 * Each action event calls chooseColor1 on the SettingsPanel9 given at construction; the field is
 * final, so one action serves one panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** First colour button of the display settings bar. */
class PrimaryColorAction extends AbstractAction {
    PrimaryColorAction(SettingsPanel9 owner) {
        this.owner = owner;
    }

    final SettingsPanel9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.chooseColor1();
    }
}
