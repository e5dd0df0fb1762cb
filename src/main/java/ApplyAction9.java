/*
 * Swing action that asks its SeriesSettingsDialog owner to reload its data each time it fires; the
 * event itself is never read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyAction9 extends AbstractAction {
    final SeriesSettingsDialog owner;
 
    ApplyAction9(SeriesSettingsDialog owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        owner.reloadData();
    }
}
