/*
 * Swing action holding one SettingsPanel12; each firing calls that panel's pickColorK, where the
 * choosing happens.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Third colour button of the curve settings bar. */
class ColorKAction extends AbstractAction {
    ColorKAction(SettingsPanel12 owner) {
        this.owner = owner;
    }

    final SettingsPanel12 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.pickColorK();
    }
}
