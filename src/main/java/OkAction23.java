/*
 * CurveFitDialog.checkInputs decides the outcome: a pass sets modified and disposes the window,
 * and a failure leaves both unchanged so the inputs can be corrected.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** OK button of the curve fit window: takes the fit and closes it once its inputs are valid. */
class OkAction23 extends AbstractAction {
  final CurveFitDialog dialog;

  OkAction23(CurveFitDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    if (CurveFitDialog.checkInputs(dialog)) {
      dialog.modified = true;
      dialog.dispose();
    }
  }
}
