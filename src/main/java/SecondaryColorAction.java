/*
 * Button action that forwards each firing to the chooseColor2 method of the SettingsPanel9 it was
 * built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Second colour button of the display settings bar. */
class SecondaryColorAction extends AbstractAction {
    SecondaryColorAction(SettingsPanel9 owner) {
        this.owner = owner;
    }

    final SettingsPanel9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.chooseColor2();
    }
}
