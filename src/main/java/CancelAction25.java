/*
 * Swing action that closes its SeriesSettingsDialog only when isTableValid passes for that dialog,
 * marking the dialog accepted before disposing it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction25 extends AbstractAction {
    final SeriesSettingsDialog owner;
 
    CancelAction25(SeriesSettingsDialog owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        int[] flags = PlayerControlPanel.getFlags();
        if (SeriesSettingsDialog.isTableValid(owner)) {
            owner.accepted = true;
            owner.dispose();
            if (flags == null) {
                return;
            }
        }
        // This is reached when the table is invalid, so the dialog stays open with accepted left
        // false.
        owner.accepted = false;
    }
}
