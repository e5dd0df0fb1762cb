/*
 * Each click calls MainMenuBar9.runExportAllTargets on the owning bar at once, on the event
 * thread, using nothing from the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the range chart window: writes the curves of the right panel to files. */
class EditTargetsAction extends AbstractAction {
    EditTargetsAction(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        MainMenuBar9.runExportAllTargets(owner);
    }
}
