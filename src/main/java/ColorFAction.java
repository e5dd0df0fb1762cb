/*
 * Swing action holding one SettingsPanel12; each firing calls that panel's pickColorI, where the
 * choosing happens.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Second colour button of the curve settings bar. */
class ColorFAction extends AbstractAction {
    ColorFAction(SettingsPanel12 owner) {
        this.owner = owner;
    }

    final SettingsPanel12 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.pickColorI();
    }
}
