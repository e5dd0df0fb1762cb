/*
 * Swing action that calls applyValues on its OptionsDialog5 with a new, empty Hashtable on every
 * activation, so no stored value is passed in.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The reset button of the options dialog: shows the default of every row. */
class ResetAction5 extends AbstractAction {
    final OptionsDialog5 dialog;

    ResetAction5(OptionsDialog5 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.applyValues(new java.util.Hashtable());
    }
}
