/*
 * Keeps the range chart window's menu bar and, on each event, hands it to
 * MainMenuBar9.runShowAboutDialog, which does the work.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the range chart window: shows the about box. */
class AboutDialogAction extends AbstractAction {
    AboutDialogAction(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        MainMenuBar9.runShowAboutDialog(owner);
    }
}
