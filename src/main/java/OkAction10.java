/*
 * Invalid values leave the dialog open with extended unchanged. Only when isValid passes is
 * extended set and the dialog disposed, so the flag marks an accepted close.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** OK button of the preferences dialog: closes it as accepted (extended) when its values are valid. */
class OkAction10 extends AbstractAction {
    OkAction10(InputDialog2 owner) {
        this.owner = owner;
    }

    final InputDialog2 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        if (InputDialog2.isValid(owner)) {
            owner.extended = true;
            owner.dispose();
        }
    }
}
