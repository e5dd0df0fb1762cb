/*
 * Action that disposes its UnitValueDialog and leaves the accepted flag as it was.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseReplaceAction extends AbstractAction {

    final UnitValueDialog owner;

    CloseReplaceAction(UnitValueDialog dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.dispose();
    }
}
