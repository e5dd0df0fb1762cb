/*
 * Only when EntryDialog.isValid passes is confirmed set and the dialog disposed. Otherwise the
 * press leaves the dialog open so the rows can be corrected.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** OK button of the entry dialog: closes it as confirmed when its rows are valid. */
class OkAction17 extends AbstractAction {
    OkAction17(EntryDialog owner) {
        this.owner = owner;
    }

    final EntryDialog owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        if (EntryDialog.isValid(owner)) {
            owner.confirmed = true;
            owner.dispose();
        }
    }
}
