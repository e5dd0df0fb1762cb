/*
 * Menu action that forwards each firing to MainMenuBar8.invokeEditTertiary for the menu bar it was
 * built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the report window: edits the third settings group. */
class SaveAsAction extends AbstractAction {
    SaveAsAction(MainMenuBar8 owner) {
        this.owner = owner;
    }

    final MainMenuBar8 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        MainMenuBar8.invokeEditTertiary(owner);
    }
}
