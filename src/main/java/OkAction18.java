/*
 * ParameterDialog3.checkValues decides the outcome: a false result leaves the dialog open and
 * confirmed unchanged, and a true one sets confirmed and then disposes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** OK button of the parameter dialog: closes it as confirmed when its values are valid. */
class OkAction18 extends AbstractAction {
    OkAction18(ParameterDialog3 owner) {
        this.owner = owner;
    }

    final ParameterDialog3 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        if (ParameterDialog3.checkValues(owner)) {
            owner.confirmed = true;
            owner.dispose();
        }
    }
}
