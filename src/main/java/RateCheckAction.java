/*
 * Each check box action calls toggleSecondary on the SettingsPanel24 it was built with; the box's
 * own selected state is not read here.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The first check box: shows or hides the secondary series of the graph window's settings panel. */
class RateCheckAction extends AbstractAction {
    final SettingsPanel24 panel;

    RateCheckAction(SettingsPanel24 panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.toggleSecondary();
    }
}
