/*
 * When AnalysisDialog.checkInput fails, the dialog stays open and accepted is left untouched; on
 * success accepted is set before dispose, so code that reads it after the close sees true.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Apply button of the analysis dialog: closes it as accepted when its settings are valid. */
class AnalysisApplyAction extends AbstractAction {
    AnalysisApplyAction(AnalysisDialog owner) {
        this.owner = owner;
    }

    final AnalysisDialog owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        if (AnalysisDialog.checkInput(owner)) {
            owner.accepted = true;
            owner.dispose();
        }
    }
}
