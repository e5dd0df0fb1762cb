/*
 * Sends the fixed code 17 to FileCombo.select for the combo given at construction; select alone
 * decides what that code does.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The stop button of a chart tool bar: arms selecting a range to zoom to (again: ends it). */
class FileComboStopAction extends AbstractAction {
    final FileCombo owner;

    FileComboStopAction(FileCombo owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        FileCombo.select(owner, 17);
    }
}
