/*
 * Action that ignores its event and calls SettingsDialog14.onSimulate on the dialog it was built
 * with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SecondAction extends AbstractAction {

    final SettingsDialog14 owner;

    SecondAction(SettingsDialog14 dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        SettingsDialog14.onSimulate(this.owner);
    }
}
