/*
 * Swing action that confirms a LimitDialog, but only when LimitDialog.isAccepted passes; then it
 * sets confirmed before disposing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

  class ConfirmLimitAction extends AbstractAction {
    final LimitDialog dialog;

    ConfirmLimitAction(LimitDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
      // On a failed check nothing changes and the dialog stays open.
      if (LimitDialog.isAccepted(this.dialog)) {
        this.dialog.confirmed = true;
        this.dialog.dispose();
      }
    }
  }
