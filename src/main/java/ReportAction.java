/*
 * Each button action calls runPrimaryAction on the ReportPanel it was built with, directly and
 * without reading the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The report button of the report panel: runs the main window's primary command. */
class ReportAction extends AbstractAction {

    final ReportPanel owner;

    ReportAction(ReportPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.runPrimaryAction();
    }
}
