/*
 * Apply action that calls restoreState only when SeriesSettingsDialog2.checkInput passes for its
 * dialog; on failure nothing else happens and the dialog stays open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Apply button of the second series settings window: once its table is valid, puts the table's values in order and onto the chart. */
class SeriesSettings2ApplyAction extends AbstractAction {
    final SeriesSettingsDialog2 owner;

    SeriesSettings2ApplyAction(SeriesSettingsDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (SeriesSettingsDialog2.checkInput(owner)) owner.restoreState();
    }
}
