/*
 * Each firing passes the dialog given at construction to the static ReportDialog.runSave; nothing
 * in the event itself is read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The export button of the report dialog: saves the report. */
class ExportAction4 extends AbstractAction {
    final ReportDialog dialog;

    ExportAction4(ReportDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        ReportDialog.runSave(dialog);
    }
}
