/*
 * Calls resetState on the FileCombo given at construction rather than going through select with a
 * code; the event is not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The rewind button of a chart tool bar: back to the idle mode, which ends the armed selection or panning. */
class FileComboRewindAction extends AbstractAction {
    final FileCombo owner;

    FileComboRewindAction(FileCombo owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.resetState();
    }
}
