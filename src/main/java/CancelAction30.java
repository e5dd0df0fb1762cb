/*
 * Only disposes the CurveFitDialog it holds; none of the dialog's fields is set before it closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Cancel button of the curve fit window: closes it. */
class CancelAction30 extends AbstractAction {
  final CurveFitDialog dialog;

  CancelAction30(CurveFitDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    dialog.dispose();
  }
}
