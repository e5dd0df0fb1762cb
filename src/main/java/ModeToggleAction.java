/*
 * Button action that calls toggleMode on its SettingsPanel24 immediately, on the thread delivering
 * the click, and keeps no state of its own.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The mode button: switches the mode of the graph window's settings panel. */
class ModeToggleAction extends AbstractAction {
    final SettingsPanel24 panel;

    ModeToggleAction(SettingsPanel24 panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.toggleMode();
    }
}
