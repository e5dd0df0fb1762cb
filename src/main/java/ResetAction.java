import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The reset button of a settings panel, a series settings dialog or the delimited file dialog (its step on to the second page). */
class ResetAction extends AbstractAction {
    final SettingsPanel24 panel;
    final SeriesSettingsDialog2 dialog;
    final DelimitedFileDialog fileDialog;

    ResetAction(SettingsPanel24 panel) {
        this.panel = panel;
        this.dialog = null;
        this.fileDialog = null;
    }

    ResetAction(SeriesSettingsDialog2 dialog) {
        this.panel = null;
        this.dialog = dialog;
        this.fileDialog = null;
    }

    ResetAction(DelimitedFileDialog fileDialog) {
        this.panel = null;
        this.dialog = null;
        this.fileDialog = fileDialog;
    }

    public void actionPerformed(ActionEvent e) {
        if (panel != null) {
            panel.resetAll();
        }
        if (dialog != null) {
            dialog.restoreState();
        }
        if (fileDialog != null) {
            fileDialog.refreshViews();
            fileDialog.mode = 1;
            fileDialog.updateState();
        }
    }
}
