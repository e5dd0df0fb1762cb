/*
 * Swing action that passes every activation to ResultsDialog2.clear with the dialog it was built
 * for.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The clear button of the results window: all its entries go, once confirmed. */
class ResultsClearAction extends AbstractAction {
    final ResultsDialog2 dialog;

    ResultsClearAction(ResultsDialog2 dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        ResultsDialog2.clear(dialog);
    }
}
