/*
 * Listener that passes each combo box action event unchanged to the panel's onSubChanged; it keeps
 * no state beyond the panel it was built for.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Hands a change of the sub-option combo box of the chart dialog's button panel to the panel. */
class ActionOwnerListener implements ActionListener {

    final SettingsPanel4 panel;

    ActionOwnerListener(SettingsPanel4 panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onSubChanged(e);
    }
}
