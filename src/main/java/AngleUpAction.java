/*
 * Each firing hands its panel to the static AngleControlPanel.invokeUp; the action keeps no state
 * besides that panel and ignores the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The up button of the wavelet angle bar: turns the wavelet's phase by one step. */
class AngleUpAction extends AbstractAction {
    final AngleControlPanel owner;

    AngleUpAction(AngleControlPanel owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AngleControlPanel.invokeUp(owner);
    }
}
