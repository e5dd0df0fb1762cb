/*
 * Each action event calls pickSecondaryColor on the SettingsPanel24; RateUpAction does the same
 * with pickPrimaryColor.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The second colour button: picks the secondary colour of the graph window's settings panel. */
class RateDownAction extends AbstractAction {
    final SettingsPanel24 panel;

    RateDownAction(SettingsPanel24 panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.pickSecondaryColor();
    }
}
