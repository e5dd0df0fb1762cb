/*
 * Swing action that calls toggleH on its ReportPanel each time it fires, whatever the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows or hides the report panel's third line. */
class ReportToggleHAction extends AbstractAction {

    final ReportPanel owner;

    ReportToggleHAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.toggleH();
    }
}
