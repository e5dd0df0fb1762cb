/*
 * Swing action that cancels a PromptDialog: it clears confirmed before disposing, so the flag
 * reads false once the dialog closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

  class DismissPromptAction extends AbstractAction {
    final PromptDialog dialog;

    DismissPromptAction(PromptDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
      this.dialog.confirmed = false;
      this.dialog.dispose();
    }
  }
