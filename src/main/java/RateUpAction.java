/*
 * Each action event calls pickPrimaryColor on the SettingsPanel24 given at construction, directly
 * and without queueing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The first colour button: picks the primary colour of the graph window's settings panel. */
class RateUpAction extends AbstractAction {
    final SettingsPanel24 panel;

    RateUpAction(SettingsPanel24 panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.pickPrimaryColor();
    }
}
