/*
 * Holds nothing but its ReportPanel, and calls pickColor2 on that panel each time it fires,
 * whatever the event carries.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Picks the colour of the report panel's second line. */
class Choose2Action extends AbstractAction {

    final ReportPanel owner;

    Choose2Action(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.pickColor2();
    }
}
