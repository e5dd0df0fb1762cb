import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the report window: shows or hides the grid. */
class WindowSizeAction extends AbstractAction {
    WindowSizeAction(MainMenuBar8 owner) {
        this.owner = owner;
    }

    final MainMenuBar8 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        MainMenuBar8.invokeToggleAutoSave(owner);
    }
}
