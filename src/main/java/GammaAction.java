/*
 * Each click calls pickColorG on the settings panel given at construction. The event is not read,
 * and no state is kept here.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** First colour button of the curve settings bar. */
class GammaAction extends AbstractAction {
    GammaAction(SettingsPanel12 owner) {
        this.owner = owner;
    }

    final SettingsPanel12 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.pickColorG();
    }
}
