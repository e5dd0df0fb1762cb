/*
 * A failed isValid check returns early and keeps the dialog open. On success the dirty flag is set
 * before dispose, marking that the dialog closed with changes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** OK button of the range dialog: checks the input, marks it changed and closes. */
class OkAction16 extends AbstractAction {
    final SettingsDialog15 owner;

    OkAction16(SettingsDialog15 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (!SettingsDialog15.isValid(owner)) return;
        owner.dirty = true;
        owner.dispose();
    }
}
