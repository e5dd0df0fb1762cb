/*
 * Holds nothing but its ReportPanel, and calls pickColor3 on that panel each time it fires,
 * ignoring the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Picks the colour of the report panel's third line. */
class Choose3Action extends AbstractAction {

    final ReportPanel owner;

    Choose3Action(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.pickColor3();
    }
}
