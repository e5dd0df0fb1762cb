/*
 * Sends the fixed code 10 to FileCombo.select for the combo given at construction; select decides
 * what that code does.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The forward button of a chart tool bar: zooms the view in. */
class FileComboForwardAction extends AbstractAction {
    final FileCombo owner;

    FileComboForwardAction(FileCombo owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        FileCombo.select(owner, 10);
    }
}
