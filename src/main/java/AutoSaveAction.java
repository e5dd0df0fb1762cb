/*
 * Stateless apart from its menu bar: each firing calls that bar's editLayout and ignores the
 * event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the report window: edits the range of the smoothed curve. */
class AutoSaveAction extends AbstractAction {
    AutoSaveAction(MainMenuBar8 owner) {
        this.owner = owner;
    }

    final MainMenuBar8 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.editLayout();
    }
}
