/*
 * Each button action calls the static SettingsPanel4.invokeNotifyOwnerUpdated with the panel;
 * ProfileFlagAction reaches the same panel through invokeSaveFlag.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The refresh button of the chart dialog's button panel: refreshes the whole dialog. */
class RefreshAction2 extends AbstractAction {

    final SettingsPanel4 owner;

    RefreshAction2(SettingsPanel4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SettingsPanel4.invokeNotifyOwnerUpdated(owner);
    }
}
