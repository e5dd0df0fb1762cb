/*
 * Marks the PromptDialog confirmed and disposes it on every action event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

  class PromptConfirmAction extends AbstractAction {
    final PromptDialog dialog;

    PromptConfirmAction(PromptDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
      // Always closes, with no validation, unlike the page editor's confirm.
      this.dialog.confirmed = true;
      // The flag is set first, so it is already true by the time the dialog closes.
      this.dialog.dispose();
    }
  }
