/*
 * Listener that passes each combo box action event unchanged to the panel's onModeChanged; it
 * keeps no state beyond the panel it was built for.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Hands a change of the mode combo box of the chart dialog's button panel to the panel. */
class ActionOwnerDelegate implements ActionListener {

    final SettingsPanel4 panel;

    ActionOwnerDelegate(SettingsPanel4 panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onModeChanged(e);
    }
}
