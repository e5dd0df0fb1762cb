/*
 * Each click calls syncOwner on the panel given at construction. This action keeps no state
 * besides that panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The toggle button of the chart dialog's button panel: lays the dialog out again. */
class HelpAction2 extends AbstractAction {

    final SettingsPanel4 owner;

    HelpAction2(SettingsPanel4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.syncOwner();
    }
}
