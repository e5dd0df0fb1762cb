/*
 * Sends the fixed code 2 to FileCombo.select for the combo given at construction; select decides
 * what that code does.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The eject button of a chart tool bar: fits the view to the whole range. */
class FileComboEjectAction extends AbstractAction {
    final FileCombo owner;

    FileComboEjectAction(FileCombo owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        FileCombo.select(owner, 2);
    }
}
