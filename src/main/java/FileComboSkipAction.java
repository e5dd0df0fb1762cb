/*
 * Sends the fixed code 7 to FileCombo.select for the combo given at construction; select decides
 * its effect.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The skip button of a chart tool bar: zooms the view out. */
class FileComboSkipAction extends AbstractAction {
    final FileCombo owner;

    FileComboSkipAction(FileCombo owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        FileCombo.select(owner, 7);
    }
}
