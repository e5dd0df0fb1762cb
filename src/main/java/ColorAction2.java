/*
 * Swing action holding one SettingsPanel24; each firing calls the panel's pickTertiaryColor, so
 * choosing and storing the colour happen in that panel.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The third colour button: picks the tertiary colour of the graph window's settings panel. */
class ColorAction2 extends AbstractAction {
    final SettingsPanel24 panel;

    ColorAction2(SettingsPanel24 panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.pickTertiaryColor();
    }
}
