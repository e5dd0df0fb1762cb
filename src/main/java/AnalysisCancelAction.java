/*
 * Clears accepted before dispose, so the dialog reports a cancel even after an earlier accept had
 * set the flag.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Cancel button of the analysis dialog: closes it unaccepted. */
class AnalysisCancelAction extends AbstractAction {
    AnalysisCancelAction(AnalysisDialog owner) {
        this.owner = owner;
    }

    final AnalysisDialog owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}
