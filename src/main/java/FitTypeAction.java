/*
 * Any click, whatever its source, calls the static CurveFitDialog.updateRows on the dialog given
 * at construction. The event itself is not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Fit type buttons of the curve fit window: shows the rows the chosen fit uses. */
class FitTypeAction extends AbstractAction {
  final CurveFitDialog dialog;

  FitTypeAction(CurveFitDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    CurveFitDialog.updateRows(dialog);
  }
}
