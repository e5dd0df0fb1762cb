/*
 * Action that ignores its event and calls SettingsDialog14.onReload on the dialog it was built
 * with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FirstAction extends AbstractAction {

    final SettingsDialog14 owner;

    FirstAction(SettingsDialog14 dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        SettingsDialog14.onReload(this.owner);
    }
}
