/*
 * Swing action holding one CurveFitDialog; each firing calls its runFit with true, the dialog
 * doing the fit and the redrawing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Compute button of the curve fit window: runs the fit and redraws its charts. */
class ComputeAction extends AbstractAction {
  final CurveFitDialog dialog;

  ComputeAction(CurveFitDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    dialog.runFit(true);
  }
}
