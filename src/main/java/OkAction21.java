/*
 * FJ.checkInput controls the close: if it fails the editor stays open, and otherwise dirty is set
 * before dispose so the caller can see that the changes were confirmed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** OK button of the item editor: checks the input, marks it changed and closes. */
class OkAction21 extends AbstractAction {
    final FJ owner;

    OkAction21(FJ owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (!FJ.checkInput(owner)) return;
        owner.dirty = true;
        owner.dispose();
    }
}
