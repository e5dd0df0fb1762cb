/*
 * Each firing hands its panel to the static AngleControlPanel.invokeDown; the action keeps no
 * state besides that panel and ignores the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The down button of the wavelet angle bar: turns the wavelet's phase back by one step. */
class AngleDownAction extends AbstractAction {
    final AngleControlPanel owner;

    AngleDownAction(AngleControlPanel owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AngleControlPanel.invokeDown(owner);
    }
}
