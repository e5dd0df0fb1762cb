/*
 * NumberInputDialog.checkInput decides the outcome: if the number fails, the dialog stays open
 * with accepted unchanged, and otherwise accepted is set and then the dialog disposed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** OK button of the number dialog: closes it as accepted when the number is valid. */
class OkAction36 extends AbstractAction {
    OkAction36(NumberInputDialog owner) {
        this.owner = owner;
    }

    final NumberInputDialog owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        if (NumberInputDialog.checkInput(owner)) {
            owner.accepted = true;
            owner.dispose();
        }
    }
}
