/*
 * Swing action that cancels its SeriesSettingsDialog: accepted is set to false before dispose
 * runs, so it is already false during disposal.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DismissAction extends AbstractAction {
    final SeriesSettingsDialog owner;
 
    DismissAction(SeriesSettingsDialog owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        owner.accepted = false;
        owner.dispose();
    }
}
