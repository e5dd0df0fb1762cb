/*
 * Sends the fixed code 16 to FileCombo.select for the combo given at construction; select alone
 * decides what that code does.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The play button of a chart tool bar: arms panning the view by dragging (again: ends it). */
class FileComboPlayAction extends AbstractAction {
    final FileCombo owner;

    FileComboPlayAction(FileCombo owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        FileCombo.select(owner, 16);
    }
}
