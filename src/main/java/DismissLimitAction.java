/*
 * Swing action that cancels a LimitDialog: it clears confirmed before disposing, so the flag reads
 * false once the dialog closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

  class DismissLimitAction extends AbstractAction {
    final LimitDialog dialog;

    DismissLimitAction(LimitDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
      this.dialog.confirmed = false;
      this.dialog.dispose();
    }
  }
