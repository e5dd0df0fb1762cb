/*
 * Each firing hands its panel to the static AngleControlPanel.invokeEnable; the action keeps no
 * state besides that panel and ignores the event details.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The shift check box of the wavelet angle bar: shows the wavelet's time shift or its description. */
class AngleEnableAction extends AbstractAction {
    final AngleControlPanel owner;

    AngleEnableAction(AngleControlPanel owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        AngleControlPanel.invokeEnable(owner);
    }
}
