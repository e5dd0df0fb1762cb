/*
 * Swing action shared by several kinds of owner: each constructor stores one owner and leaves the
 * others null, and actionPerformed runs the reset of whichever owner is set. The menu-bar case
 * does not run at once but is queued with SwingUtilities.invokeLater as a ResetActionTask that
 * receives this action, and the static getOwner exposes its menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** The reset button of a settings panel, a series settings dialog, the delimited file dialog (its step on to the second page), a player tool bar, a profile row (its removal) or a chart window's menu. */
class ResetAction extends AbstractAction {
    final SettingsPanel24 panel;
    final SeriesSettingsDialog2 dialog;
    final DelimitedFileDialog fileDialog;
    /**
     * Unlike the three final fields, these stay null unless their own constructor sets them.
     */
    ControlPanel9 toolbar;
    ValueRowPanel row;
    MainMenuBar2 menuBar;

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

    ResetAction(ControlPanel9 toolbar) {
        this.panel = null;
        this.dialog = null;
        this.fileDialog = null;
        this.toolbar = toolbar;
    }

    ResetAction(ValueRowPanel row) {
        this.panel = null;
        this.dialog = null;
        this.fileDialog = null;
        this.row = row;
    }

    ResetAction(MainMenuBar2 menuBar) {
        this.panel = null;
        this.dialog = null;
        this.fileDialog = null;
        this.menuBar = menuBar;
    }

    public void actionPerformed(ActionEvent e) {
        if (panel != null) {
            panel.resetAll();
        }
        if (dialog != null) {
            dialog.restoreState();
        }
        // The file dialog's views are refreshed first, then mode is set to 1 before updateState,
        // so the update sees the new mode.
        if (fileDialog != null) {
            fileDialog.refreshViews();
            fileDialog.mode = 1;
            fileDialog.updateState();
        }
        if (toolbar != null) {
            toolbar.reset();
        }
        if (row != null) {
            ValueRowPanel.invokeSelectRow(row);
        }
        if (menuBar != null) {
            SwingUtilities.invokeLater(new ResetActionTask(this));
        }
    }

    /**
     * Static accessor for the stored menu bar; it returns null for actions built from any other
     * owner.
     */
    static MainMenuBar2 getOwner(ResetAction action) {
        return action.menuBar;
    }
}
