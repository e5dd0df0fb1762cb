/*
 * Each click calls toggleTertiary on the panel given at construction. The action keeps no state of
 * its own, so the panel decides what the toggle does.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The second check box: shows or hides the tertiary series of the graph window's settings panel. */
class FlagAction2 extends AbstractAction {
    final SettingsPanel24 panel;

    FlagAction2(SettingsPanel24 panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.toggleTertiary();
    }
}
