/*
 * Swing action that cancels an AngleDialog: it clears accepted before disposing, so the flag reads
 * false once the dialog closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

  class DismissDialogAction extends AbstractAction {
    final AngleDialog dialog;

    DismissDialogAction(AngleDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
      this.dialog.accepted = false;
      this.dialog.dispose();
    }
  }
